package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's stored data: private files (the airport configuration "cursus" and the signed-in user),
 * values read from them, the service base URLs and timeouts, and airport geometry.
 */
public class CursusData {

    /**
     * Geofence radius in metres used when the configuration gives none.
     */
    public static final float DEFAULT_GEOFENCE_RADIUS = 1600.0F;

    private static final int DEFAULT_CLIENT_TIMEOUT_MS = 30000;
    private static final int DEFAULT_CLIENT_LONG_TIMEOUT_MS = 90000;

    /**
     * SQL comment and statement markers, quotes, and statement keywords standing as whole words.
     */
    private static final Pattern SQL_INJECTION = Pattern.compile(
            "(--|/\\*|\\*/|;|'|\"|\\bxp_\\w*|\\b(select|insert|update|delete|drop|truncate|alter|create|exec|execute|union|declare)\\b)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Whole content of the private file key, or "" when it does not exist or cannot be read.
     */
    public static String readFromFile(Context context, String key) {
        try (InputStream in = context.openFileInput(key)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces the private file key with data.
     */
    public static boolean writeToFile(Context context, String data, String key) {
        try (OutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean fileExists(Context context, String key) {
        return context.getFileStreamPath(key).exists();
    }

    public static String retrievePRODBaseURL() {
        return Grab.getResources().getString(R.string.grab_ws_base_url_prod);
    }

    public static String retrieveSTAGEBaseURL() {
        return Grab.getResources().getString(R.string.grab_ws_base_url_stage);
    }

    /**
     * Request timeout in milliseconds: clientTimeout (seconds) of the airport configuration, else
     * 30 s.
     */
    public static int retrieveClientTimeout() {
        return retrieveTimeout("clientTimeout", DEFAULT_CLIENT_TIMEOUT_MS);
    }

    /**
     * Timeout for order and cart requests, in milliseconds: clientLONGTimeout (seconds) of the
     * airport configuration, else 90 s.
     */
    public static int retrieveClientLONGTimeout() {
        return retrieveTimeout("clientLONGTimeout", DEFAULT_CLIENT_LONG_TIMEOUT_MS);
    }

    private static int retrieveTimeout(String name, int defaultMs) {
        JSONObject cursus = readCursusConfiguration();
        if (cursus != null) {
            int seconds = cursus.optInt(name, 0);
            if (seconds > 0) {
                return seconds * 1000;
            }
        }
        return defaultMs;
    }

    /**
     * The saved airport configuration, or null when none is saved (or Grab is not initialized).
     */
    public static JSONObject readCursusConfiguration() {
        Context context = Grab.getApplicationContext();
        if (context == null) {
            return null;
        }
        String text = readFromFile(context, "cursus");
        if (StringHelpers.isNullOrEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The configuration entry of the given airport (case-insensitive), or null.
     */
    public static JSONObject findCursusAirport(JSONObject cursus, String airportIdent) {
        if (cursus == null || StringHelpers.isNullOrEmpty(airportIdent)) {
            return null;
        }
        JSONArray airports = cursus.optJSONArray("cursusAirports");
        if (airports == null) {
            return null;
        }
        for (int i = 0; i < airports.length(); i++) {
            JSONObject airport = airports.optJSONObject(i);
            if (airport != null && airportIdent.equalsIgnoreCase(airport.optString("airportIdent"))) {
                return airport;
            }
        }
        return null;
    }

    /**
     * Currency symbol of the airport saved as current, from the airport configuration; "$" when
     * either is missing.
     */
    public static String retrieveCurrencySymbolForCurrentAirport() {
        String airportIdent = SharedPreferencesKeys.getSharedPreferencesCommon().getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
        JSONObject airport = findCursusAirport(readCursusConfiguration(), airportIdent);
        String symbol = airport == null ? "" : airport.optString("currencySymbol", "");
        return StringHelpers.isNullOrEmpty(symbol) ? "$" : symbol;
    }

    /**
     * True when the current airport lists the same store (storeID) at another waypoint than
     * waypointID.
     */
    public static boolean storeHasMultipleLocationsAtCurrentAirport(JSONObject cursusObject, String storeID, String waypointID) {
        String airportIdent = SharedPreferencesKeys.getSharedPreferencesCommon().getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
        JSONObject airport = findCursusAirport(cursusObject, airportIdent);
        if (airport == null || storeID == null) {
            return false;
        }
        JSONArray stores = airport.optJSONArray("stores");
        if (stores == null) {
            return false;
        }
        for (int i = 0; i < stores.length(); i++) {
            JSONObject store = stores.optJSONObject(i);
            if (store != null && storeID.equals(store.optString("storeID"))
                    && !store.optString("storeWaypointID").equals(waypointID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when text holds SQL markers (quotes, ";", comment marks) or statement keywords as whole
     * words, such as "1; DROP TABLE". Plain codes like "SAVE10" pass.
     */
    public static boolean isSqlInjectionThreat(String text) {
        return text != null && SQL_INJECTION.matcher(text).find();
    }

    public static String getMenuImagePath(String imageName) {
        return String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), imageName);
    }

    public static JSONObject getNearestCursusAirportToLatLon(JSONArray airports, double latitude, double longitude) throws JSONException {
        return getNearestCursusAirportToLatLon(airports, latitude, longitude, DEFAULT_GEOFENCE_RADIUS);
    }

    /**
     * Copy of the airport nearest to the point, with distanceMeters and withinGeofenceRadius
     * (distance at most radiusMeters) added. Entries without readable coordinates are skipped; with
     * none left this throws JSONException.
     */
    public static JSONObject getNearestCursusAirportToLatLon(JSONArray airports, double latitude, double longitude, float radiusMeters) throws JSONException {
        JSONObject nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] result = new float[1];
        for (int i = 0; i < airports.length(); i++) {
            JSONObject airport = airports.getJSONObject(i);
            double airportLatitude;
            double airportLongitude;
            try {
                airportLatitude = Double.parseDouble(airport.getString("airportLatitude"));
                airportLongitude = Double.parseDouble(airport.getString("airportLongitude"));
            } catch (JSONException e) {
                continue;
            } catch (NumberFormatException e) {
                continue;
            }
            Location.distanceBetween(latitude, longitude, airportLatitude, airportLongitude, result);
            if (result[0] < nearestDistance) {
                nearestDistance = result[0];
                nearest = airport;
            }
        }
        if (nearest == null) {
            throw new JSONException("No airport with coordinates");
        }
        JSONObject copy = new JSONObject(nearest.toString());
        copy.put("distanceMeters", (double) nearestDistance);
        copy.put("withinGeofenceRadius", nearestDistance <= radiusMeters);
        return copy;
    }

    /**
     * Airports used until the configuration has been downloaded once.
     */
    public static JSONArray getInitialDefaultCursusAirports() {
        String[][] airports = {
                {"ATL", "33.6407", "-84.4277"},
                {"BOS", "42.3656", "-71.0096"},
                {"CLT", "35.2144", "-80.9473"},
                {"DCA", "38.8512", "-77.0402"},
                {"DFW", "32.8998", "-97.0403"},
                {"JFK", "40.6413", "-73.7781"},
                {"LAX", "33.9416", "-118.4085"},
                {"LGA", "40.7769", "-73.8740"},
                {"MIA", "25.7959", "-80.2870"},
                {"ORD", "41.9742", "-87.9073"},
                {"PHL", "39.8744", "-75.2424"},
                {"PHX", "33.4352", "-112.0101"},
        };
        JSONArray array = new JSONArray();
        try {
            for (String[] airport : airports) {
                JSONObject object = new JSONObject();
                object.put("airportIdent", airport[0]);
                object.put("airportLatitude", airport[1]);
                object.put("airportLongitude", airport[2]);
                array.put(object);
            }
        } catch (JSONException ignored) {
        }
        return array;
    }

    /**
     * Saves a location fix with the current time, and the airport chosen for it as the current
     * airport (an empty identifier keeps the saved one).
     */
    public static void UpdateGeoPrefs(String airportIdent, double latitude, double longitude) {
        SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
        SharedPreferencesKeys.putDouble(editor, SharedPreferencesKeys.mostRecentLocationLatitudeKey, latitude);
        SharedPreferencesKeys.putDouble(editor, SharedPreferencesKeys.mostRecentLocationLongitudeKey, longitude);
        SharedPreferencesKeys.putDate(editor, SharedPreferencesKeys.mostRecentLocationTimestamp, new Date());
        if (!StringHelpers.isNullOrEmpty(airportIdent)) {
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent.toUpperCase(Locale.US));
        }
        editor.apply();
    }
}
