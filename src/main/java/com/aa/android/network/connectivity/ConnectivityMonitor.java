/*
 * Tracks whether the device has network connectivity by acting as a broadcast receiver for
 * connectivity changes, and keeps the result in static state that isConnected reads. setEnabled
 * turns the receiver component on or off through the package manager. From Android N on, it also
 * registers or unregisters the shared instance at runtime. isEnabled reads that component setting
 * and caches it. Each broadcast updates the connected flag, runs a captive-network check and then
 * calls every registered listener with the new state.
 */
package com.aa.android.network.connectivity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.Reachability;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityMonitor extends BroadcastReceiver {

    private static final String TAG = ConnectivityMonitor.class.getSimpleName();

    private static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();

    /**
     * Cached enabled state, where null means it has not yet been read from the package manager;
     * isEnabled, setEnabled and onReceive all write it.
     */
    private static Boolean sEnabled = null;
    /**
     * Starts true, so isConnected reports connected until the first broadcast arrives.
     */
    private static final AtomicBoolean sConnected = new AtomicBoolean(true);

    /**
     * Created lazily on the first add and null until then, which is why both removal and
     * notification check for null.
     */
    private static List<ConnectivityChangeListener> connectivityChangeListeners;

    public static void addConnectivityChangeListener(final ConnectivityChangeListener connectivityChangeListener) {
        if (connectivityChangeListeners == null) {
            connectivityChangeListeners = new ArrayList<>();
        }
        connectivityChangeListeners.add(connectivityChangeListener);
    }


    public static ConnectivityMonitor getInstance() {
        return INSTANCE;
    }

    public static boolean isConnected() {
        return sConnected.get();
    }

    /**
     * Once sEnabled holds a value, later calls return it without asking the package manager again,
     * so component changes made outside setEnabled are not picked up here.
     */
    public static boolean isEnabled(final Context context) {
        // short-circuit: if we've already checked and set the enabled state, we're done
        final Boolean shortCircuit = sEnabled;
        if (shortCircuit != null) {
            DebugLog.d(TAG, "connectivity manager enabled? %s", shortCircuit);
            return sEnabled;
        }

        final Context applicationContext = context.getApplicationContext();
        ComponentName componentName = new ComponentName(applicationContext, ConnectivityMonitor.class);
        int state = applicationContext.getPackageManager().getComponentEnabledSetting(componentName);
        // A component never explicitly set (DEFAULT) counts as enabled, like ENABLED; DISABLED and
        // every other state count as disabled.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            sEnabled = true;
        } else {
            sEnabled = false;
        }
        DebugLog.d(TAG, "connectivity manager enabled? %s", sEnabled);
        return sEnabled;
    }

    public static void removeConnectivityChangeListener(final ConnectivityChangeListener connectivityChangeListener) {
        if (connectivityChangeListeners == null) {
            return;
        }
        connectivityChangeListeners.remove(connectivityChangeListener);
    }

    public static void setEnabled(final Context context, final boolean enabled) {
        final Context applicationContext = context.getApplicationContext();
        DebugLog.d(TAG, "setting connectivity manager enabled=%s", enabled);
        final ComponentName componentName = new ComponentName(applicationContext, ConnectivityMonitor.class);
        final PackageManager packageManager = applicationContext.getPackageManager();
        packageManager.setComponentEnabledSetting(
                componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        packageManager.getComponentEnabledSetting(componentName);
        sEnabled = enabled;
        // From Android N on, manifest-declared receivers no longer get the connectivity broadcast,
        // so the shared instance is registered on the application context at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (enabled) {
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
                applicationContext.registerReceiver(getInstance(), intentFilter);
            } else {
                try {
                    applicationContext.unregisterReceiver(getInstance());
                } catch (IllegalArgumentException e) {
                    // The shared instance was not registered in this process.
                    DebugLog.d(TAG, "connectivity receiver was not registered");
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A broadcast arriving means the receiver is live, so the cached enabled flag is forced to
        // true.
        sEnabled = true;

        final android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        final boolean noConnectivity = intent != null && intent.getBooleanExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        // -1 marks a missing extra; in that case the active network from the connectivity service
        // is used instead of the network the broadcast names.
        final int networkType = intent == null ? -1 : intent.getIntExtra(android.net.ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
        if (networkType != -1) {
            networkInfo = connectivityManager.getNetworkInfo(networkType);
        }
        // Connected only if the broadcast does not flag no connectivity and the chosen network
        // exists and is connected or connecting; for example, an intent with EXTRA_NO_CONNECTIVITY
        // set to true yields false whatever the network info says.
        final boolean state = !noConnectivity && networkInfo != null && networkInfo.isConnectedOrConnecting();
        // getAndSet stores the new state and returns the previous one in one atomic step; the
        // previous value is only logged.
        final boolean wasConnected = sConnected.getAndSet(state);
        DebugLog.d(TAG, "connectivity change. isConnected? %s, wasConnected? %s", String.valueOf(state), String.valueOf(wasConnected));

        Reachability.checkForCaptiveNetwork(context);

        // Notify connectivity change listeners if any are registered
        if (connectivityChangeListeners != null) {
            for (final ConnectivityChangeListener listener : connectivityChangeListeners) {
                listener.onConnectivityChange(state);
            }
        }
    }
}
