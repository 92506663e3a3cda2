package com.daldato.swappi.utility;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class LocationTracker {

    private com.nostra13.socialsharing.common.AuthListener sessionListener = new TrackerSettingsListener(this);
    private com.nostra13.socialsharing.common.PostListener connectionListener = new TrackerFixListener(this);
    private com.nostra13.socialsharing.common.LogoutListener eventListener = new TrackerEventListener(this);
    /**
     * Starts as an empty reference, so stop() before start() needs no null check.
     */
    private Reference<Activity> activityRef = new WeakReference<Activity>(null);

    public static LocationTracker create() {
        return new LocationTracker();
    }

    private LocationTracker() {
    }

    /**
     * The activity is held only weakly. The same three listener instances are registered each
     * time.
     */
    public void start(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        com.nostra13.socialsharing.facebook.FacebookEvents.addAuthListener(sessionListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.addPostListener(connectionListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.addLogoutListener(eventListener);
    }

    public void stop() {
        activityRef.clear();
        // Removes the same instances that start() registered, since each is created once per
        // tracker.
        com.nostra13.socialsharing.facebook.FacebookEvents.removeAuthListener(sessionListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.removePostListener(connectionListener);
        com.nostra13.socialsharing.facebook.FacebookEvents.removeLogoutListener(eventListener);
    }


}
