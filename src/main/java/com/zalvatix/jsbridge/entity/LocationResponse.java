/*
 * Holds an address and its coordinates as public text fields, with a constructor that sets all
 * six.
 */
package com.zalvatix.jsbridge.entity;

/**
 * The answer to getLocation: the address and the coordinates, as text.
 */
public class LocationResponse {

    public String province;
    public String city;
    public String district;
    public String street;
    public String longitude;
    public String latitude;

    public LocationResponse() {
    }

    public LocationResponse(String province, String city, String district, String street, String longitude, String latitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // The parts join without separators: A, B, C, D, 120.1 and 30.2 give "ABCD 120.1,30.2",
        // and a null part prints as null.
        return province + city + district + street + " " + longitude + "," + latitude;
    }
}
