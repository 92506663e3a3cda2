package com.daldato.swappi.utility;

import android.location.Location;

/**
 * Has no point of its own. It fills the point held by the GPS callback that created it.
 */
class NetworkLocationCallback implements LocationCallback {
    final GpsLocationCallback parent;

    NetworkLocationCallback(GpsLocationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeout() {
        // No further fallback; the point stays unset.
    }

    @Override
    public void onLocationChanged(Location location) {
        // A network location update has been received.
        parent.result.setLatitude(location.getLatitude());
        // Overwrites whatever the GPS callback may have set.
        parent.result.setLongitude(location.getLongitude());
    }
}
