/*
 * Ties the Facebook auth, post and logout events to one activity while it runs, holding that
 * activity only through a weak reference. start records the activity and adds the three listeners
 * to FacebookEvents; stop clears the reference and removes those same listener objects, so the two
 * calls are meant to be paired.
 */
package com.daldato.swappi.utility;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class FacebookEventObserver {

    private com.nostra13.socialsharing.common.AuthListener authListener = new FacebookAuthListener(this);
    private com.nostra13.socialsharing.common.PostListener postListener = new FacebookPostListener(this);
    private com.nostra13.socialsharing.common.LogoutListener logoutListener = new FacebookLogoutListener(this);
    /**
     * Begins as a weak reference to null, so stop before any start still has a reference to clear.
     */
    private Reference<Activity> activityRef = new WeakReference<Activity>(null);

    /**
     * The constructor is private, so observers are only made here.
     */
    public static FacebookEventObserver create() {
        return new FacebookEventObserver();
    }

    private FacebookEventObserver() {
    }

    public void start(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        com.nostra13.socialsharing.facebook.FacebookEvents.addAuthListener(authListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.addPostListener(postListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.addLogoutListener(logoutListener);
    }

    /**
     * Removal works because each listener is a field made once per observer, the same object start
     * added.
     */
    public void stop() {
        activityRef.clear();
        com.nostra13.socialsharing.facebook.FacebookEvents.removeAuthListener(authListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.removePostListener(postListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.removeLogoutListener(logoutListener);
    }


}
