/*
 * Asks the best enabled framework provider for a single fix and hands an XyLocation to the
 * callback. There are three outcomes: no enabled provider (a failure with exit set), a fix
 * (success plus the geocoded address) or the timeout (a plain failure). The fix and the timeout
 * both run on the main looper, so the fix can cancel the queued timeout before the address lookup
 * moves to a worker thread.
 */
package com.zalvatix.xinpiao.baidumap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Gets one location fix from the framework's LocationManager and its address from Geocoder. The
 * callback runs on the main thread; the caller holds the location permission.
 */
public class LocationFetcher {

    /**
     * Milliseconds the single fix may take before requestLocation stops listening and reports a
     * failure with an empty address.
     */
    private static final long TIMEOUT_MS = 15000;

    public interface LocationCallback {
        void onLocation(XyLocation location);
    }

    @SuppressLint("MissingPermission")
    public static void requestLocation(final Activity activity, final LocationCallback callback) {
        // A new Handler per call, so removeCallbacksAndMessages(null) later drops only this call's
        // timeout and no other caller's posts.
        final Handler main = new Handler(Looper.getMainLooper());
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // enabledOnly is true, so a switched-off provider is never chosen, and null means no
        // provider is on at all.
        final String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // On this path no listener or timeout is registered, so this posted failure is
                    // the only callback the caller gets.
                    callback.onLocation(new XyLocation(null, new XyLocation.Address(), true));
                }
            });
            return;
        }
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                // Runs on the main looper given to requestSingleUpdate, the same thread as the
                // timeout, so the queued failure runnable is removed before it can run.
                main.removeCallbacksAndMessages(null);
                // The address lookup may use the network: it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final XyLocation fix = new XyLocation(location, findAddress(activity, location), false);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLocation(fix);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // The single fix is delivered on the main looper, which lets onLocationChanged touch the
        // Handler without any locking.
        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the pending single update so that a fix arriving after this failure never
                // reaches the listener.
                manager.removeUpdates(listener);
                callback.onLocation(new XyLocation(null, new XyLocation.Address(), false));
            }
        }, TIMEOUT_MS);
    }

    /**
     * Asks Geocoder for at most one address with the Chinese locale. Any exception, such as a
     * failed network lookup, is only logged and leaves every address part null.
     */
    private static XyLocation.Address findAddress(Context context, Location location) {
        XyLocation.Address address = new XyLocation.Address();
        try {
            List<android.location.Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                address.province = found.get(0).getAdminArea();
                address.city = found.get(0).getLocality();
                address.district = found.get(0).getSubLocality();
                address.street = found.get(0).getThoroughfare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
