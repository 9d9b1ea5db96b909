/*
 * Wraps an android.location.Location that is null on failure, together with the Address found for
 * it and an exit flag. The getters turn a missing fix into false and zero coordinates.
 */
package com.zalvatix.xinpiao.baidumap;

import android.location.Location;

/**
 * One location fix (or its failure) with the address found for it.
 */
public class XyLocation {

    /**
     * The parts of an address the pages use; a part that is not known is null.
     */
    public static class Address {
        public String province;
        public String city;
        public String district;
        public String street;
    }

    private final Location location;
    private final Address address;
    private final boolean exit;

    /**
     * Package-private, so only classes in this package, such as LocationFetcher, build results.
     */
    XyLocation(Location location, Address address, boolean exit) {
        this.location = location;
        this.address = address;
        this.exit = exit;
    }

    public boolean isSuccess() {
        return location != null;
    }

    public Address getAddress() {
        return address;
    }

    public double getLongitude() {
        // Returns 0 for a failed fix, so check isSuccess before using either coordinate.
        return location == null ? 0 : location.getLongitude();
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    /**
     * The fix has one coordinate system (the framework's), so this is getLatitude.
     */
    public double getBdLatitude() {
        return getLatitude();
    }

    /**
     * A failure because the device has no location provider switched on: the caller leaves the page.
     */
    public boolean shouldExit() {
        return exit;
    }
}
