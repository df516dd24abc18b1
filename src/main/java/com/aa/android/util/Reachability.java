/*
 * Reports the device's connectivity from ConnectivityManager's active network, reads the
 * airplane-mode setting, and probes for a captive portal. checkForCaptiveNetwork acts only on a
 * connected Wi-Fi network. It starts an AsyncTask that requests an endpoint expected to answer
 * 204, off the main thread. Back on the main thread, the task posts a CaptiveNetworkErrorEvent to
 * the default EventBus when the answer is not 204. The start and stop methods register and
 * unregister CaptiveNetworkConnectivityMonitor with the given context.
 */
package com.aa.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.aa.android.eventbus.Events;
import com.aa.android.receivers.CaptiveNetworkConnectivityMonitor;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class is used for checking status of internet connection using wifi and carrier
 * data service.
 */
public class Reachability {

    private static final String TAG = Reachability.class.getSimpleName();

    public static enum NetworkStatus {
        NOT_REACHABLE,
        REACHABLE_VIA_CARRIER_DATA_NETWORK,
        REACHABLE_VIA_WIFI_NETWORK
    }

    public static NetworkStatus getInternetConnectionStatus(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        NetworkStatus status;
        // A null active network means no network at all; a network that is available but not yet
        // connected also counts as unreachable.
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
            status = NetworkStatus.NOT_REACHABLE;
        } else {
            switch (networkInfo.getType()) {
                // WiMAX is grouped with Wi-Fi; every other type, such as mobile or ethernet, is
                // reported as carrier data.
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    status = NetworkStatus.REACHABLE_VIA_WIFI_NETWORK;
                    break;
                default:
                    status = NetworkStatus.REACHABLE_VIA_CARRIER_DATA_NETWORK;
            }
        }
        return status;
    }

    public static boolean isConnectedToWifiNetwork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Stricter than getInternetConnectionStatus: only TYPE_WIFI counts, not WiMAX, and the
        // detailed state must be exactly CONNECTED.
        return null == networkInfo ? false : networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
    }

    public static boolean isAirplaneModeOn(Context context) {
        boolean isAirplaneMode = false;
        try {
            if (null != context) {
                // From API 17 the flag is looked up by Settings.Global's key name; older releases
                // use Settings.System's key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // A missing setting yields the default 0, which means off; any nonzero value
                    // means on.
                    isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
                } else {
                    isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
                }
            }
        } catch (Exception e) {
            // If something goes wrong assume airplane mode is off
        }

        // A null context or any exception leaves the result false.
        return isAirplaneMode;
    }

    public static void startCaptiveNetworkMonitoring(Context context) {
        CaptiveNetworkConnectivityMonitor.register(context);
    }

    public static void stopCaptiveNetworkMonitoring(Context context) {
        CaptiveNetworkConnectivityMonitor.unregister(context);
    }

    public static void checkForCaptiveNetwork(Context context) {
        // Carrier-data connections are never probed.
        if (isConnectedToWifiNetwork(context)) {
            DebugLog.d(TAG, "connected to wifi: checking for captive network");
            final CheckForCaptiveNetwork task = new CheckForCaptiveNetwork();
            // execute runs doInBackground on a background thread and onPostExecute on the main
            // thread.
            task.execute();
        }

    }

    static class CheckForCaptiveNetwork extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            return isWalledGardenConnection();
        }

        @Override
        protected void onPostExecute(Boolean isCaptiveNetwork) {
            // Runs on the main thread, so EventBus subscribers using the default posting mode
            // receive the event there.
            if (isCaptiveNetwork) {
                DebugLog.d(TAG, "CAPTIVE NETWORK DETECTED: Posting Event");
                EventBus.getDefault().post(new CaptiveNetworkErrorEvent());
            }
        }

        private boolean isWalledGardenConnection() {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("http://clients3.google.com/generate_204");
                urlConnection = (HttpURLConnection) url.openConnection();
                // A portal usually answers with a redirect; not following it keeps the 3xx status
                // visible instead of the portal page's own status.
                urlConnection.setInstanceFollowRedirects(false);
                // Each timeout is 10 seconds; hitting either throws an IOException, which reports
                // no portal.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                // Bypasses caches so a stored 204 cannot hide a live interception.
                urlConnection.setUseCaches(false);
                // Opening the stream sends the request; a status of 400 or above throws here and
                // goes to the catch.
                urlConnection.getInputStream().close();
                // Any response other than 204 means the request was intercepted
                return urlConnection.getResponseCode() != 204;
            } catch (IOException e) {
                // A failed request, for example with no route or a timeout, is treated as no
                // portal, so no event is posted.
                DebugLog.d("", "Walled garden check - probably not a portal: exception " + e);
                return false;
            } finally {
                if (urlConnection != null) {
                    // Runs on every path, including after a return, so the connection is always
                    // released.
                    urlConnection.disconnect();
                }
            }
        }
    }

    /**
     * Posted when the connection goes through a captive portal. It is also an
     * Events.CaptiveNetworkErrorEvent, so subscribers of either type receive it.
     */
    public static class CaptiveNetworkErrorEvent extends Events.CaptiveNetworkErrorEvent {
    }
}
