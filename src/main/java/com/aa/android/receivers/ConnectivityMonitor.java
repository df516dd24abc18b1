/*
 * Tracks whether the device has a usable network and whether this receiver component is enabled in
 * the package manager. setEnabled flips the component state without killing the app and caches the
 * result. isEnabled returns the cache or reads the package manager once. Each connectivity
 * broadcast marks the receiver enabled, recomputes the connected flag from the broadcast extras
 * and the ConnectivityManager, and then asks Reachability to check for a captive network.
 */
package com.aa.android.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.aa.android.util.DebugLog;
import com.aa.android.util.Reachability;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityMonitor extends BroadcastReceiver {

    private static final String TAG = ConnectivityMonitor.class.getSimpleName();

    // Initialize to connected for first network check.
    private static final AtomicBoolean sConnected = new AtomicBoolean(true);
    /**
     * Null means not yet known. It is filled in by setEnabled, by the first isEnabled lookup, or
     * by onReceive.
     */
    private static Boolean sEnabled = null;

    /**
     * Returns true until the first broadcast is processed, because the flag starts as connected.
     */
    public static boolean isConnected() {
        return sConnected.get();
    }

    public static void setEnabled(Context context, boolean enabled) {
        ComponentName component = new ComponentName(context, ConnectivityMonitor.class);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(
                component,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        packageManager.getComponentEnabledSetting(component);
        DebugLog.d(TAG, "setting connectivity manager enabled=%s", enabled);
        // Caching the value lets later isEnabled calls skip the package manager lookup.
        sEnabled = enabled;
    }

    public static boolean isEnabled(Context context) {
        if (sEnabled != null) {
            DebugLog.d(TAG, "connectivity manager enabled? %s", sEnabled);
        } else {
            ComponentName component = new ComponentName(context, ConnectivityMonitor.class);
            PackageManager packageManager = context.getPackageManager();
            // DEFAULT counts as enabled, so a component that was never toggled reports true.
            switch (packageManager.getComponentEnabledSetting(component)) {
                case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                    sEnabled = true;
                    break;
                default:
                    sEnabled = false;
            }
            DebugLog.d(TAG, "connectivity manager enabled? %s", sEnabled);
        }
        return sEnabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast can only arrive while the component is enabled, so the cached state is
        // corrected here.
        sEnabled = true;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A null intent is treated as not saying "no connectivity", so the result depends on
        // networkInfo alone.
        boolean noConnectivity = intent != null ? intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) : false;

        // On API 17 and up, the network type named in the broadcast is used instead of the active
        // network. A missing extra gives -1, which keeps the active-network info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int networkType = intent == null ? -1 : intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
            if (networkType != -1) {
                networkInfo = cm.getNetworkInfo(networkType);
            }
        }

        // Example: if the broadcast sets EXTRA_NO_CONNECTIVITY to true, the result is false even
        // when networkInfo reports connecting. A null networkInfo also gives false.
        boolean isConnected = !noConnectivity && networkInfo != null && networkInfo.isConnectedOrConnecting();
        // The previous value is only logged. The check below runs whether or not the state
        // changed.
        boolean wasConnected = sConnected.getAndSet(isConnected);
        DebugLog.d(TAG, "connectivity change. isConnected? %s, wasConnected? %s", String.valueOf(isConnected), String.valueOf(wasConnected));
        Reachability.checkForCaptiveNetwork(context);
    }
}
