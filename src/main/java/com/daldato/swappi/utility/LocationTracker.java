package com.daldato.swappi.utility;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class LocationTracker {

    private com.d.a.a.a_2 sessionListener = new TrackerSettingsListener(this);
    private com.d.a.a.c connectionListener = new TrackerFixListener(this);
    private com.d.a.a.b eventListener = new TrackerEventListener(this);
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
        com.d.a.b.a_2.a(sessionListener);
        com.d.a.b.a_2.a(connectionListener);
        com.d.a.b.a_2.a(eventListener);
    }

    public void stop() {
        activityRef.clear();
        // Removes the same instances that start() registered, since each is created once per
        // tracker.
        com.d.a.b.a_2.b(sessionListener);
        com.d.a.b.a_2.b(connectionListener);
        com.d.a.b.a_2.b(eventListener);
    }


}
