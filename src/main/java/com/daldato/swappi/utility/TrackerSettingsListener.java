package com.daldato.swappi.utility;

/**
 * Keeps its LocationTracker and is registered and removed by that tracker.
 */
class TrackerSettingsListener implements com.d.a.a.a_2 {
    final LocationTracker owner;
    TrackerSettingsListener(LocationTracker owner) { this.owner = owner; }

}
