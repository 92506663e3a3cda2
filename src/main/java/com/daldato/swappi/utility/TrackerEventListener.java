package com.daldato.swappi.utility;

/**
 * Keeps its LocationTracker and is registered and removed by that tracker.
 */
class TrackerEventListener implements com.nostra13.socialsharing.common.LogoutListener {
    final LocationTracker owner;
    TrackerEventListener(LocationTracker owner) { this.owner = owner; }

}
