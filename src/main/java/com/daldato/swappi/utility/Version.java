package com.daldato.swappi.utility;

/**
 * Provides management and comparison of version information.
 */
public class Version implements Comparable {

    /**
     * Private instance member used to hold the version number for instances
     * of the Version class.
     */
    private String version;


    /**
     * Public constructor for using a String to build an instance of the
     * Version class.  If the passed String is null or not made of dot-separated
     * numbers, then an IllegalArgumentException is thrown.
     * @param version the String containing the version number to be managed
     */
    public Version (String version) {

        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Every part must be one or more digits, so split never yields an empty part. A part too
        // big for an int still fails later in parseInt.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }


    /**
     * Compares to Version classes to see which one represents the highest
     * version number.  This method compares the dot-separated numbers in order,
     * treating missing parts as 0.
     *
     * For example, if this instance contains 1.2.3 and the parameter "other"
     * contains 1.12.0, then the method will return -1.  If this instance held
     * 1.4.5 and "other" held 1.2.12 then 1 would be returned.  If this object
     * holds 1.6.2 and "other" holds 1.6.2 then 0 would be returned indicating
     * "this" is the same version as "other".
     * @param other instance to compare to this
     * @return result of comparison as indicated by description
     */
    public int compare(Version other) {
        // Any Version ranks above null.
        if (other == null)
            return 1;

        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = other.getVersion().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // Parts compare as numbers, not text: 12 is greater than 2.
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }


    /**
     * This method returns the String representation of this Version.
     * @return the String representation of this Version.
     */
    public final String getVersion() { return version; }


    /**
     * For interface implementation.
     * @param other Object to compare
     * @return result of comparison
     */
    @Override
    public int compareTo(Object other) {
        // A non-Version argument throws ClassCastException.
        return compare((Version)other);
    }


    /**
     * Returns boolean value indicating whether or not this Version is equal to
     * the passed in Version.
     * @param obj class to compare
     * @return true if class is equal
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        // Equality follows numeric comparison, so "1.0" equals "1" even though the strings differ.
        return (compare((Version)obj) == 0);

    }

    /**
     * Equal versions hash alike: parts count as numbers, and trailing zero parts are left out.
     */
    @Override
    public int hashCode() {
        String[] parts = getVersion().split("\\.");
        int length = parts.length;
        while (length > 0 && Integer.parseInt(parts[length - 1]) == 0)
            length--;
        int hash = 0;
        for (int i = 0; i < length; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

}
