/*
 * Holds the key names of one private preferences file of the SDK, and typed helpers that convert
 * values on the way in and out: null strings become "", and doubles and dates are stored as longs.
 * Each getter mirrors its putter, so a value must be read back with the getter for the type it was
 * written with.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Names of the SDK's values in its common preferences store, and typed read/write helpers.
 */
public class SharedPreferencesKeys {

    /**
     * WebserviceHandler.getBaseURL opens this same file by name to read wsProductionFlag, so
     * renaming it changes what both of them read.
     */
    public static final String commonStoreName = "com.welsanix.sky.grabsdk.common";

    public static final String currentAirportIdentifierKey = "currentAirportIdentifier";
    public static final String currentPoiId = "currentPoiId";
    public static final String currentWaypointId = "currentWaypointId";
    public static final String currentStoreKey = "currentStore";

    public static final String mostRecentLocationLatitudeKey = "mostRecentLocationLatitude";
    public static final String mostRecentLocationLongitudeKey = "mostRecentLocationLongitude";
    public static final String mostRecentLocationTimestamp = "mostRecentLocationTimestamp";
    public static final String geoFenceKey = "geoFence";

    public static final String grabPartnerName = "grabPartnerName";
    public static final String privacyPolicyURL = "privacyPolicyURL";
    public static final String eulaURL = "eulaURL";
    /**
     * WebserviceHandler reads this with getBoolean and a default of true, so a missing entry means
     * production.
     */
    public static final String wsProductionFlag = "wsProductionFlag";
    public static final String paymentMessage = "paymentMessage";
    public static final String showEULegal = "showEULegal";
    public static final String showEULegalLocationCheckbox = "showEULegalLocationCheckbox";
    public static final String showEULegalPromosCheckbox = "showEULegalPromosCheckbox";

    public static final String cachedGrabUserFirstName = "cachedGrabUserFirstName";
    public static final String cachedGrabUserLastName = "cachedGrabUserLastName";
    public static final String cachedGrabUserEmail = "cachedGrabUserEmail";
    public static final String cachedGrabUserPhone = "cachedGrabUserPhone";
    public static final String cachedGrabUserPhoneCountry = "cachedGrabUserPhoneCountry";

    public static final String hasLoggedIn = "hasLoggedIn";
    public static final String pushToken = "pushToken";

    /**
     * Needs an initialized Grab, whose application context owns the store.
     */
    public static SharedPreferences getSharedPreferencesCommon() {
        return Grab.getApplicationContext().getSharedPreferences(commonStoreName, Context.MODE_PRIVATE);
    }

    /**
     * A null value is stored as "".
     */
    public static void putString(SharedPreferences.Editor editor, String key, String value) {
        // With the three-argument getString, a stored "" reads back as the default, so writing
        // null and reading it back gives the default rather than null; the one-argument getString
        // returns "" instead.
        editor.putString(key, value == null ? "" : value);
    }

    public static void putBoolean(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /**
     * Doubles are kept as their raw long bits, so no precision is lost.
     */
    public static void putDouble(SharedPreferences.Editor editor, String key, double value) {
        // Example: 1.5 is stored as the long 0x3FF8000000000000, so reading the key with plain
        // preferences.getLong gives that bit pattern, not a number near 1.5.
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static void putDate(SharedPreferences.Editor editor, String key, Date value) {
        // value must be non-null; it is stored as milliseconds since the epoch, which getDate
        // turns back into a Date.
        editor.putLong(key, value.getTime());
    }

    /**
     * A missing or empty value gives defaultValue.
     */
    public static String getString(SharedPreferences preferences, String key, String defaultValue) {
        String value = preferences.getString(key, null);
        // Only null and "" fall back to defaultValue; a stored " " is returned as it is.
        return StringHelpers.isNullOrEmpty(value) ? defaultValue : value;
    }

    /**
     * null when nothing is stored under key.
     */
    public static String getString(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }

    public static double getDouble(SharedPreferences preferences, String key, double defaultValue) {
        // A key missing from the file returns defaultValue without any decoding.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // Undoes putDouble; an entry under key that was written with putString or putBoolean makes
        // getLong throw ClassCastException.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    /**
     * null when no date is stored under key.
     */
    public static Date getDate(SharedPreferences preferences, String key) {
        if (!preferences.contains(key)) {
            return null;
        }
        // The 0L fallback is never used, since contains was checked above.
        return new Date(preferences.getLong(key, 0L));
    }
}
