/*
 * Answers network questions through Android's system connectivity service and settings.
 * getInternetConnectionStatus sorts the active network into Wi-Fi, carrier data or unreachable,
 * and hasConnectivity reduces that to a boolean using the app-wide context from AALibUtils.
 * isConnectedToWifiNetwork is a narrower Wi-Fi check, isUrlAccessible probes a server with a short
 * HEAD request, and isAirplaneModeOn reads the system flag. Every method is static and keeps no
 * state between calls.
 */
package com.aa.android.network.connectivity;

import android.content.Context;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.aa.android.aabase.AALibUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class manages all interaction with checking network connectivity.
 */
public class ConnectivityManager {
    private static final String TAG = ConnectivityManager.class.getSimpleName();

    public enum NetworkStatus {
        NOT_REACHABLE,
        REACHABLE_VIA_CARRIER_DATA_NETWORK,
        REACHABLE_VIA_WIFI_NETWORK
    }

    public static NetworkStatus getInternetConnectionStatus(final Context context) {

        android.net.ConnectivityManager connMgr;
        connMgr = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Reachable only if an active network exists and is both available and connected; a null
        // active network gives NOT_REACHABLE.
        if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
            int type = activeInfo.getType();

            // WiMAX is grouped with Wi-Fi; any other connected type is reported as carrier data.
            if (type == android.net.ConnectivityManager.TYPE_WIFI ||
                type == android.net.ConnectivityManager.TYPE_WIMAX) {
                return NetworkStatus.REACHABLE_VIA_WIFI_NETWORK;
            } else {
                return NetworkStatus.REACHABLE_VIA_CARRIER_DATA_NETWORK;
            }
        } else
            return NetworkStatus.NOT_REACHABLE;
    }

    public static boolean isConnectedToWifiNetwork(final Context context) {
        android.net.ConnectivityManager connMgr;
        connMgr = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connManInfo = connMgr.getActiveNetworkInfo();
        // Stricter than the status check above: only TYPE_WIFI counts, not WiMAX, and the detailed
        // state must be exactly CONNECTED.
        return connManInfo != null &&
               connManInfo.getType() == android.net.ConnectivityManager.TYPE_WIFI &&
               connManInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
    }

    public static boolean isUrlAccessible(String targetUrl) {
        URL url;
        HttpURLConnection urlConnection = null;
        int responseCode;
        boolean retVal = false;
        try {
            url = new URL(targetUrl);
            // The connection is wrapped by Firebase Performance instrumentation before it is
            // configured.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("HEAD");
            // Redirects are not followed, so a 3xx reply is itself the status judged below.
            urlConnection.setInstanceFollowRedirects(false);
            // Both connect and read time out after 1000 ms, so a silent host fails the probe
            // quickly.
            urlConnection.setConnectTimeout(1000);
            urlConnection.setReadTimeout(1000);
            urlConnection.setUseCaches(false);
            // This sends the request; statuses of 400 and above make it throw, and the catch
            // leaves the result false.
            urlConnection.getInputStream();

            responseCode = urlConnection.getResponseCode();
            // For example, 200 and 302 give true, while 204 and 404 give false.
            retVal = (responseCode < 400) && (responseCode != 204);
        } catch (Exception e) {
        } finally {
            if (urlConnection != null) {
                // Runs on success and failure alike, so the connection is always released.
                urlConnection.disconnect();
            }
        }

        return retVal;
    }

    public static boolean hasConnectivity() {
        return getInternetConnectionStatus(AALibUtils.get().getContext()) != NetworkStatus.NOT_REACHABLE;
    }

    /**
     * Check if system network airplane mode is on.
     * @return whether airplane mode is on
     */
    public static boolean isAirplaneModeOn(Context context) {
        // A null context gives false instead of a NullPointerException.
        if (context == null) { 
            return false; 
        }

        boolean isAirplaneModeOn = false;
        try {
            // The default is 0 and any nonzero value means on; an exception leaves the result
            // false.
            isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(),
                                                                 Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception exception) {

        }

        return isAirplaneModeOn;
    }
}
