package com.daldato.swappi.utility;

/**
 * Describes the source used for determining a user's location.
 */
public enum LocationMode {
    /**
     * Network-based location (Wi-Fi hotspots or cell towers).
     */
    NETWORK,

    /**
     * GPS location.
     */
    GPS,

    /**
     * Network location first, then GPS.
     */
    NETWORK_THEN_GPS,
}
