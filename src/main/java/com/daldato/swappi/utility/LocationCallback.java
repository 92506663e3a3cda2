/*
 * Two methods for a location consumer: onLocationChanged receives a Location, and onTimeout takes
 * no arguments.
 */
package com.daldato.swappi.utility;

import android.location.Location;

/**
 * Callback for location updates.
 */
public interface LocationCallback {
    public void onLocationChanged(Location location);
    public void onTimeout();
}
