/*
 * Copies customer context from shared preferences and the login manager into a caller's parameter
 * map. It adds the current airport, the latest latitude and longitude, or the user's email, each
 * group only when its flag is set. Existing entries under the same keys are overwritten.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CursusBaseProvider {

    public static final String DEVICE_OS = "Android";

    public void addCustomerInfoParams(Map<String, String> params, boolean includeAirport, boolean includeLocation, boolean includeCardinfo, boolean includeEmail) {

        SharedPreferences sharedPrefs = Grab.getApplicationContext().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);

        if (includeAirport) {
            // A missing airport becomes an empty string, so the key is still added.
            String airport = sharedPrefs.getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
            params.put("airportIdent", airport);
        }

        if (includeLocation) {
            // Missing coordinates default to 0.0, which Double.toString writes as the text 0.0, so
            // both keys are still added.
            double latitude = SharedPreferencesKeys.getDouble(sharedPrefs, SharedPreferencesKeys.mostRecentLocationLatitudeKey, 0.0);
            double longitude = SharedPreferencesKeys.getDouble(sharedPrefs, SharedPreferencesKeys.mostRecentLocationLongitudeKey, 0.0);
            params.put("latitude", Double.toString(latitude));
            params.put("longitude", Double.toString(longitude));
        }

        if (includeEmail) {
            GrabLoginInterface login = Grab.getLoginManager();
            params.put("email", login.getUserEmail(Grab.getInstance().getApplicationContext()));
        }

    }

}
