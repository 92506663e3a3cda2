package com.daldato.swappi.utility;

/**
 * Keeps its LocationTracker and is registered and removed by that tracker.
 */
class TrackerSettingsListener implements com.nostra13.socialsharing.common.AuthListener {
    final LocationTracker owner;
    TrackerSettingsListener(LocationTracker owner) { this.owner = owner; }

}
