package com.daldato.swappi.utility;

import java.util.Locale;

/**
 * Country region: either the region shared by US, LR and MM, or any other.
 */
public class Region {
    /**
     * Regions carry no state and are told apart by identity.
     */
    public static Region usRegion = new Region();
    public static Region otherRegion = new Region();

    /**
     * Gets the phone's current country region.
     * @return
     *     Default locale's region.
     */
    public static Region getCurrent() {
        Locale current = Locale.getDefault();
        return forLocale(current);
    }

    /**
     * Performs lookup on region.
     *
     * @param locale
     *   Locale instance to inspect for its region.
     * @return
     *   Detected country's region.
     */
    public static Region forLocale(Locale locale) {
        // A locale with no country gives an empty string and lands in otherRegion.
        String country = locale.getCountry();

        // US, LR and MM share one region, every other country gets the other one.
        if ("US".equals(country)) return usRegion;
        else if ("LR".equals(country)) return usRegion;
        else if ("MM".equals(country)) return usRegion;
        else return otherRegion;
    }
}
