/*
 * Tracks whether the device has a usable network and tells registered listeners on every
 * connectivity broadcast. setEnabled turns the receiver component on or off through PackageManager
 * and, on API 24 and above, also registers or unregisters the shared INSTANCE at runtime.
 * isEnabled answers from the cached sEnabled when it is set and otherwise reads the component
 * state once. onReceive works out the connected flag from the broadcast extras and
 * ConnectivityManager, stores it in sConnected, runs the captive network check, then calls each
 * listener.
 */
package com.aa.android.network.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.listeners.ConnectivityChangeListener;
import com.aa.android.util.Reachability;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityMonitor extends BroadcastReceiver {

    private static final String TAG = ConnectivityMonitor.class.getSimpleName();

    private static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();

    /**
     * Null until setEnabled, isEnabled or onReceive fills it; null means the component state has
     * not been read yet.
     */
    private static Boolean sEnabled = null;
    /**
     * Starts true, so isConnected reports connected until a broadcast says otherwise.
     */
    private static final AtomicBoolean sConnected = new AtomicBoolean(true);

    /**
     * Created on the first add; listeners are called in the order added, a listener added twice is
     * called twice, and remove drops only one occurrence.
     */
    private static List<ConnectivityChangeListener> connectivityChangeListeners;

    public static ConnectivityMonitor getInstance() {
        return INSTANCE;
    }

    public static boolean isConnected() {
        return sConnected.get();
    }

    public static void addConnectivityChangeListener(ConnectivityChangeListener listener) {
        if (connectivityChangeListeners == null) {
            connectivityChangeListeners = new ArrayList<>();
        }
        connectivityChangeListeners.add(listener);
    }

    public static void removeConnectivityChangeListener(ConnectivityChangeListener listener) {
        if (connectivityChangeListeners == null) {
            return;
        }
        connectivityChangeListeners.remove(listener);
    }

    public static void setEnabled(Context context, final boolean enabled) {
        // The application context is used so the runtime registration below is tied to the app
        // rather than to a short-lived component.
        context = context.getApplicationContext();
        DebugLog.d(TAG, "setting connectivity manager enabled=%s", enabled);
        ComponentName receiver = new ComponentName(context, ConnectivityMonitor.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                                      enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                              : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                      PackageManager.DONT_KILL_APP);

        // Read the setting back after changing it
        pm.getComponentEnabledSetting(receiver);
        // Caches the requested value so isEnabled skips the PackageManager lookup from now on.
        sEnabled = enabled;
        // on Android 7 (API 24 and above),
        // we need to register for the connectivity change broadcasts programmatically instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (enabled) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(ConnectivityMonitor.getInstance(), intentFilter);
            } else {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException; catching it makes disabling twice, or before any
                // enable, harmless.
                try {
                    context.unregisterReceiver(ConnectivityMonitor.getInstance());
                } catch (IllegalArgumentException e) {
                    DebugLog.d(TAG, "connectivity receiver was not registered");
                }
            }
        }
    }

    public static boolean isEnabled(Context context) {
        if (sEnabled != null) {
            DebugLog.d(TAG, "connectivity manager enabled? %s", sEnabled);
            return sEnabled;
        }

        context = context.getApplicationContext();
        ComponentName receiver = new ComponentName(context, ConnectivityMonitor.class);
        PackageManager pm = context.getPackageManager();
        int status = pm.getComponentEnabledSetting(receiver);

        // DEFAULT is treated the same as ENABLED; every other state, such as DISABLED, maps to
        // false.
        switch (status) {
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                sEnabled = true;
                break;
            default:
                sEnabled = false;
                break;
        }

        DebugLog.d(TAG, "connectivity manager enabled? %s", sEnabled);
        return sEnabled;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Receiving a broadcast shows the receiver is active, so the cache is set to true whatever
        // it held before.
        sEnabled = true;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean noConnectivity =
                (intent != null) && intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        // -1 means the broadcast named no network type, so the active network is kept; when a type
        // is given, that network's info replaces it.
        int notificationNetworkType = (intent == null) ? -1 : intent.getIntExtra(
                    ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
        if (notificationNetworkType != -1) {
            networkInfo = cm.getNetworkInfo(notificationNetworkType);
        }
        // Connected only when the no-connectivity extra is absent or false and the chosen network
        // exists and is connected or connecting.
        final boolean connected = !noConnectivity && (networkInfo != null) &&
                                  networkInfo.isConnectedOrConnecting();
        // getAndSet updates the shared flag atomically and returns the previous value, which is
        // used here only for logging.
        boolean wasConnected = sConnected.getAndSet(connected);
        DebugLog.d(TAG, "connectivity change. isConnected? %s, wasConnected? %s",
                   String.valueOf(connected), String.valueOf(wasConnected));
        Reachability.checkForCaptiveNetwork(context);

        // Notify listeners of the current connectivity state
        if (connectivityChangeListeners != null) {
            // Listeners get the new state on every broadcast, even when it equals wasConnected.
            for (ConnectivityChangeListener listener : connectivityChangeListeners) {
                listener.onConnectivityChange(connected);
            }
        }
    }

}
