package com.daldato.swappi.utility;

/**
 * Keeps its LocationTracker and is registered and removed by that tracker.
 */
class TrackerFixListener implements com.nostra13.socialsharing.common.PostListener {
    final LocationTracker owner;
    TrackerFixListener(LocationTracker owner) { this.owner = owner; }

}
