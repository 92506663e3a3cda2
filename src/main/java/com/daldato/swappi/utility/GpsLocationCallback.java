package com.daldato.swappi.utility;

import android.location.Location;

import com.parse.ParseGeoPoint;

// Define a callback that will be invoked when a location result has been
// returned.
final class GpsLocationCallback implements LocationCallback {
    /**
     * Kept so a timeout can start the fallback request on the same provider.
     */
    final LocationProvider provider;
    /**
     * The point given to the caller. Both this callback and the network fallback write into it.
     */
    final ParseGeoPoint result;

    GpsLocationCallback(LocationProvider provider, ParseGeoPoint result) {
        this.provider = provider;
        this.result = result;
    }

    @Override
    public void onTimeout() {
        // The GPS request gave no result. Request
        // a network location as a backup.
        LocationCallback netCallback =
                new NetworkLocationCallback(this);
        // The fallback callback writes into this callback's point, so the caller's object still
        // receives the result.
        provider.requestLocation(LocationMode.NETWORK, netCallback);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A location update has been received.
        result.setLatitude(location.getLatitude());
        // Each update overwrites the previous coordinates.
        result.setLongitude(location.getLongitude());
    }
}
