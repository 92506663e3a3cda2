package com.daldato.swappi.utility;

/**
 * Keeps its LocationTracker and is registered and removed by that tracker.
 */
class TrackerEventListener implements com.d.a.a.b {
    final LocationTracker owner;
    TrackerEventListener(LocationTracker owner) { this.owner = owner; }

}
