/*
 * Sends customer activity events to the tracking web service through CustomerProvider. A random
 * device key is created once and kept in the common shared preferences. updateCustomerTrack
 * registers that key and stores the returned customer ID, and logCustomerAction then includes that
 * ID in each event it sends. Until an ID has been stored, events go out with an empty customer ID.
 */
package com.welsanix.sky.grabsdk.util;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Customer activity tracking: each logged action (a numeric action ID with a detail text) is sent
 * with this device's tracking key and the customer ID the tracking service gave it.
 */
public class CursusLog {

    private static final String TRACK_CUSTOMER_ID_KEY = "trackCustomerID";
    private static final String TRACK_DEVICE_KEY = "trackDeviceUniqueKey";

    /**
     * Builds one event from the stored preferences, the signed-in email and the given action, and
     * sends it without waiting for a reply.
     */
    public void logCustomerAction(FragmentActivity activity, String actionID, String actionDetail) throws JSONException {
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        JSONObject track = new JSONObject();
        // This is empty until updateCustomerTrack has stored an ID from the service.
        track.put("customerID", preferences.getString(TRACK_CUSTOMER_ID_KEY, ""));
        track.put("deviceUniqueKey", deviceUniqueKey(preferences));
        track.put("deviceType", CursusBaseProvider.DEVICE_OS);
        track.put("email", Grab.getLoginManager().getUserEmail(activity));
        track.put("airportIdent", preferences.getString(SharedPreferencesKeys.currentAirportIdentifierKey, ""));
        track.put("actionID", actionID);
        // A null detail is sent as an empty string.
        track.put("actionDetail", actionDetail == null ? "" : actionDetail);
        // No callback is passed, so the reply and any failure are not handled here.
        new CustomerProvider().customer_Track_SaveTrackByCustomerID(activity, track, null);
    }

    /**
     * Ties this device's tracking to the signed-in email; the first call registers the device and
     * keeps the customer ID the service returns.
     */
    public void updateCustomerTrack(FragmentActivity activity) {
        final SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        String email = Grab.getLoginManager().getUserEmail(activity);
        String customerID = preferences.getString(TRACK_CUSTOMER_ID_KEY, "");
        // Without a stored ID the device is registered; otherwise the stored ID is updated with
        // the current email.
        if (StringHelpers.isNullOrEmpty(customerID)) {
            new CustomerProvider().customer_Track_SaveCreateCustomerID(activity, email, deviceUniqueKey(preferences), CursusBaseProvider.DEVICE_OS,
                    new Procedure<HttpGenericResponse<JSONObject>>() {
                        @Override
                        public void execute(HttpGenericResponse<JSONObject> response) {
                            if (response.Error == null && response.ResponseObject != null) {
                                String newCustomerID = response.ResponseObject.optString("customerID", "");
                                // Only a non-empty ID is stored. After a failed or empty reply
                                // nothing is saved, so the next call tries to register again.
                                if (!StringHelpers.isNullOrEmpty(newCustomerID)) {
                                    preferences.edit().putString(TRACK_CUSTOMER_ID_KEY, newCustomerID).apply();
                                }
                            }
                        }
                    });
        } else {
            // No callback is passed, so a failed update is neither retried nor reported.
            new CustomerProvider().customer_Track_UpdateEmailByCustomerID(activity, email, deviceUniqueKey(preferences), customerID, null);
        }
    }

    /**
     * A random key made once per installation.
     */
    private static String deviceUniqueKey(SharedPreferences preferences) {
        String key = preferences.getString(TRACK_DEVICE_KEY, "");
        if (StringHelpers.isNullOrEmpty(key)) {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so later reads in this process return the same key.
            key = UUID.randomUUID().toString();
            preferences.edit().putString(TRACK_DEVICE_KEY, key).apply();
        }
        return key;
    }
}
