/*
 * Serializable holder for a longitude and latitude fixed at construction, plus an address that
 * stays null until setAddress is called.
 */
package com.android.pig.travel.location;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private double longitude;
    private double latitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    private String address;

    public LocationInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude  = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
