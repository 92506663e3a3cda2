// Stand-in for the Parse Android SDK (1.x): a latitude/longitude point.
package com.parse;

public class ParseGeoPoint {
    private double latitude;
    private double longitude;

    public ParseGeoPoint() {
    }

    public ParseGeoPoint(double latitude, double longitude) {
        // Any value is stored without a range check, unlike the Parse SDK, which throws
        // IllegalArgumentException for a latitude outside -90 to 90 or a longitude outside -180 to
        // 180.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Great-circle distance on a sphere of the earth's mean radius. */
    public double distanceInKilometersTo(ParseGeoPoint point) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(point.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(point.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
