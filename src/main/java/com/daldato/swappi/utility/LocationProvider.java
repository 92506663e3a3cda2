package com.daldato.swappi.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One-shot location requests. Each request ends in exactly one call of its callback:
 * onLocationChanged with the first location, or onTimeout when none comes in time.
 */
public class LocationProvider {

    static final long TIMEOUT_MILLIS = 20000;

    final LocationManager manager;
    final Handler handler = new Handler(Looper.getMainLooper());

    public LocationProvider(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * GPS asks the GPS provider, NETWORK the network provider, and NETWORK_THEN_GPS the network
     * provider when it is enabled, else GPS. A disabled or forbidden provider times out at once.
     */
    public void requestLocation(LocationMode mode, LocationCallback callback) {
        String provider = mode == LocationMode.GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (mode == LocationMode.NETWORK_THEN_GPS && !manager.isProviderEnabled(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        SingleUpdate update = new SingleUpdate(callback);
        try {
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, update, Looper.getMainLooper());
                handler.postDelayed(update, TIMEOUT_MILLIS);
                return;
            }
        } catch (SecurityException e) {
            // No location permission: treated like a provider that gives nothing.
        }
        handler.post(update);
    }

    /**
     * Listens for one location and doubles as the timeout; whichever comes first ends it.
     */
    final class SingleUpdate implements LocationListener, Runnable {
        final LocationCallback callback;
        boolean done;

        SingleUpdate(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!done) {
                done = true;
                handler.removeCallbacks(this);
                callback.onLocationChanged(location);
            }
        }

        @Override
        public void run() {
            if (!done) {
                done = true;
                manager.removeUpdates(this);
                callback.onTimeout();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
