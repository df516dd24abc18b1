package com.aa.android.network.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.Reachability;

/**
 * Monitors connectivity changes for captive networks. Register and unregister
 * for network change events around potential captive network reachability calls;
 * the first event after registering is ignored.
 */
public class CaptiveNetworkConnectivityMonitor extends BroadcastReceiver {
    private static final String TAG = CaptiveNetworkConnectivityMonitor.class.getSimpleName();

    private static CaptiveNetworkConnectivityMonitor instance;
    private static boolean ignoredRegisterMessage = false;
    /**
     * Guards against double registration and against unregistering a receiver that is not
     * registered, which makes unregisterReceiver throw IllegalArgumentException.
     */
    private static boolean isRegistered = false;

    private CaptiveNetworkConnectivityMonitor() {

    }

    /**
     * Singleton getInstance for connectivity monitor.
     * @return CaptiveNetworkConnectivityMonitor instance
     */
    public static CaptiveNetworkConnectivityMonitor getInstance() {
        if (instance == null) {
            instance = new CaptiveNetworkConnectivityMonitor();
        }

        return instance;
    }

    /**
     * Register to be listening for network connectivity changes.
     * @param context Context
     */
    public static void register(Context context) {
        if (!isRegistered) {
            // Reset so the immediate broadcast on this registration is swallowed by onReceive.
            ignoredRegisterMessage = false;
            IntentFilter intentFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(CaptiveNetworkConnectivityMonitor.getInstance(),
                                     intentFilter,
                                     android.net.ConnectivityManager.CONNECTIVITY_ACTION,
                                     null);
            isRegistered = true;
            DebugLog.d(TAG, "start network change receiver for captive networks");
        }
    }

    /**
     * Unregister from listening for network connectivity changes.
     * @param context Context
     */
    public static void unregister(Context context) {
        if (isRegistered) {
            ignoredRegisterMessage = true;
            context.unregisterReceiver(CaptiveNetworkConnectivityMonitor.getInstance());
            isRegistered = false;
            DebugLog.d(TAG, "stopped network change receiver for captive networks");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "received network change event");
        // Only events after the initial one trigger a captive network check.
        if (ignoredRegisterMessage) {
            DebugLog.d(TAG, "received network change event & calling reachability");
            Reachability.checkForCaptiveNetwork( context );
        } else {
            ignoredRegisterMessage = true;
        }
    }
}
