package com.aa.android.network.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares its simple name with the platform class, so android.net.ConnectivityManager is always
 * written fully qualified.
 */
public class ConnectivityManager {

	private static final String TAG = ConnectivityManager.class.getSimpleName();

	public static enum NetworkStatus {
		NOT_REACHABLE,
		REACHABLE_VIA_CARRIER_DATA_NETWORK,
		REACHABLE_VIA_WIFI_NETWORK
	}

	public static NetworkStatus getInternetConnectionStatus(final Context context) {
		final android.net.ConnectivityManager cm =
		        (android.net.ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
			// The network must be both available and connected to count as reachable.
			if (activeNetwork.isAvailable() && activeNetwork.isConnected()) {
				switch (activeNetwork.getType()) {
					case android.net.ConnectivityManager.TYPE_WIFI:
					// WiMAX counts as Wi-Fi. Any other connected type, including mobile and
					// ethernet, is reported as carrier data.
					case android.net.ConnectivityManager.TYPE_WIMAX:
						return NetworkStatus.REACHABLE_VIA_WIFI_NETWORK;
				}
				return NetworkStatus.REACHABLE_VIA_CARRIER_DATA_NETWORK;
			}
		}
		return NetworkStatus.NOT_REACHABLE;
	}

	/**
	 *  Indicates whether the active network is a connected Wi-Fi network.
	 *  This does NOT mean a remote service can actually be reached for it may only mean connected to a Wifi router
	 *  that is not connected to the Internet.
	 */
	public static boolean isConnectedToWifiNetwork(final Context context) {
	    final android.net.ConnectivityManager cm =
	            (android.net.ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    boolean isWiFi = false;
	    if (activeNetwork != null) {
	        // Unlike getInternetConnectionStatus, only TYPE_WIFI counts here, not WiMAX.
	        isWiFi = activeNetwork.getType() == android.net.ConnectivityManager.TYPE_WIFI &&
	                activeNetwork.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
	    }
	    return isWiFi;
	}

	/**
	 * Returns whether airplane mode is on or not.
	 *
	 * @param context a valid context
	 * @return true if airplane mode is on, false otherwise
	 */
	public static boolean isAirplaneModeOn(final Context context){
		if (context == null) {
			return false;
		}
		try {
			// A missing setting defaults to 0, meaning off. Any exception while reading is also
			// treated as off.
			return Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		} catch (final Exception e){
		    return false;
		}
	}

	/**
	 * Makes a synchronous HEAD request with 1-second connect and read timeouts. On the main
	 * thread, the platform throws and this returns false. Any exception, including a malformed
	 * URL, returns false.
	 */
	public static boolean isUrlAccessible(String httpUrl){
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(httpUrl).openConnection());
			urlConnection.setRequestMethod("HEAD");
			// Redirects are not followed, so a 3xx response counts as accessible.
			urlConnection.setInstanceFollowRedirects(false);
			urlConnection.setConnectTimeout(1000); //set timeout to 1 seconds
			urlConnection.setReadTimeout(1000);
			urlConnection.setUseCaches(false);
			// Throws for error responses, which lands in the catch and returns false.
			urlConnection.getInputStream();
			final int responseCode = urlConnection.getResponseCode();
			// Only codes below 400 count as accessible, and 204 counts as not, e.g. 200 or 302 is
			// true, 204 or 404 is false.
			return (responseCode < 400) && (responseCode != 204);
		} catch (Exception e) {
			return false;
		}
	}
}
