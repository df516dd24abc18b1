/*
 * Static helpers that check which location providers a device lists and read the last cached
 * location fix, without requesting fresh updates. The check methods scan the provider list.
 * getLocation tries the GPS provider's last fix and falls back to getCoarseLocation, which reads
 * the network provider's. Failures are logged through DebugLog and come back as a null Location.
 */
package com.aa.android.aabase.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public final class AALocationUtils {
    private static final String TAG = "AALocationUtils";

    private AALocationUtils() {
    }

    /**
     * Returns true at the first provider named gps or network and logs each provider it passes;
     * returns false if the list holds neither.
     */
    public static boolean canGetLocation(final Context context) {
        final LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = locationMgr.getAllProviders();
        for (String s : providers) {
            DebugLog.d(TAG, "---> LocationMgr provider = " + s);
            if (s.equals(LocationManager.GPS_PROVIDER) || s.equals(LocationManager.NETWORK_PROVIDER))
                return true;
        }
        return false;
    }

    /**
     * Same scan as canGetLocation, but only the network provider counts, so a device listing only
     * gps gives false.
     */
    public static boolean canGetCoarseLocation(final Context context) {
        final LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = locationMgr.getAllProviders();
        for (String s : providers) {
            DebugLog.d(TAG, "---> LocationMgr provider = " + s);
            if (s.equals(LocationManager.NETWORK_PROVIDER))
                return true;
        }
        return false;
    }

    public static Location getCoarseLocation(final Context context) {
        final LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location location = null;

        // Any exception from the lookup, such as one for a missing location permission, is logged
        // and leaves the result null.
        try {
            location = locationMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            DebugLog.e(TAG, "Couldn't get location from network provider", e);
        }
        return location;
    }

    public static Location getLocation(final Context context) {

        final LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location lastKnownLocation = null;

        try {
            lastKnownLocation = locationMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            DebugLog.e(TAG, "Couldn't get GPS location", ex);
        }

        // Null means no GPS fix was cached or the lookup failed; the network provider's fix is
        // used instead, and it may also be null.
        if (lastKnownLocation == null) {
            lastKnownLocation = getCoarseLocation(context);
        }

        return lastKnownLocation;
    }
}
