package aero.panasonic.inflight.services.appauth;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the key (app id) with which this app authenticates to the in-flight services. The key is
 * kept in the app's preferences so it survives restarts.
 */
public final class HttpAuthConnection {

    private static final String TAG = HttpAuthConnection.class.getSimpleName();
    private static final String PREFERENCES = "inflight_app_auth";
    private static final String KEY_AIRLINE_KEY = "airline_key";
    private static final HttpAuthConnection INSTANCE = new HttpAuthConnection();

    private SharedPreferences preferences;

    private HttpAuthConnection() {
    }

    public static HttpAuthConnection getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the key store; later calls keep the first context.
     */
    public synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
    }

    public synchronized void setAirlineKey(Context context, String key) {
        init(context);
        Log.v(TAG, "setAirlineKey()");
        preferences.edit().putString(KEY_AIRLINE_KEY, key).apply();
    }
}
