/*
 * Plain mutable holder for one latitude/longitude pair; both fields start at 0.0, so an object
 * that was never set reads as that point rather than as missing.
 */
package cn.sylato.bean;

import java.io.Serializable;

/**
 * Latitude and longitude as the server's geo_info object.
 */
public class GeoInfo implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
