// Stand-in for Android-Simple-Social-Sharing's FacebookFacade, a social posting service: it only
// keeps the activity and the Facebook app id it is made with.
package com.nostra13.socialsharing.facebook;

import android.app.Activity;

public class FacebookFacade {
    final Activity activity;
    final String appId;

    public FacebookFacade(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }
}
