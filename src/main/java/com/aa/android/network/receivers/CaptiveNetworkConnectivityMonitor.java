/*
 * Listens for connectivity broadcasts through one lazily created receiver and asks Reachability to
 * look for a captive network on each change after the first one. register and unregister share the
 * static isRegistered flag, so repeating either call does nothing until the other one runs.
 * ignoredRegisterMessage is how onReceive tells the first broadcast after register apart from
 * later ones.
 */
package com.aa.android.network.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.Reachability;

/**
 * A singleton that receives network change events.
 */

public class CaptiveNetworkConnectivityMonitor extends BroadcastReceiver {

    private static final String TAG = CaptiveNetworkConnectivityMonitor.class.getSimpleName();
    private static CaptiveNetworkConnectivityMonitor instance = null;
    private static boolean isRegistered = false;
    private static boolean ignoredRegisterMessage = false;


    private CaptiveNetworkConnectivityMonitor() {
    }

    /**
     * Both register and unregister pass this one instance, and unregisterReceiver only removes the
     * same object that was registered.
     */
    public static CaptiveNetworkConnectivityMonitor getInstance() {
        if (instance == null) {
            instance =  new CaptiveNetworkConnectivityMonitor();
        }
        return instance;
    }

    public static void register(Context context) {
        if (!isRegistered) {
            // Cleared on each new registration so the first broadcast after it is swallowed
            // instead of starting a check.
            ignoredRegisterMessage = false;
            IntentFilter connectivityFilter =
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(getInstance(), connectivityFilter,
                    ConnectivityManager.CONNECTIVITY_ACTION, null);
            isRegistered = true;
            DebugLog.d(TAG, "start network change receiver for captive networks");
        }
    }

    public static void unregister(Context context) {
        if (isRegistered) {
            // Left true after unregister, and register clears it again, so the swallow-first
            // behaviour restarts only through register.
            ignoredRegisterMessage = true;
            context.unregisterReceiver(CaptiveNetworkConnectivityMonitor.getInstance());
            isRegistered = false;
            DebugLog.d(TAG, "stopped network change receiver for captive networks");
        }
    }

	@Override
	public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "received network change event");
        //Avoids redundant check since onReceive is receiving current state on initial registration
        if (ignoredRegisterMessage) {
            DebugLog.d(TAG, "received network change event & calling reachability");
            Reachability.checkForCaptiveNetwork(context);
        } else {
            // First broadcast since register: only arm the flag, so every later broadcast runs the
            // check.
            ignoredRegisterMessage = true;
        }
	}
}
