/*
 * Runs a captive-network check through Reachability whenever the system reports a connectivity
 * change, skipping the first broadcast that arrives after registration. register() clears the
 * static flag, the first onReceive only sets it, and every later broadcast triggers the check. A
 * single lazily created receiver is shared, so the object passed to unregisterReceiver is the one
 * that was registered. The flag is static, so it is shared by all contexts and lasts across
 * register and unregister cycles.
 */
package com.aa.android.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.aa.android.util.DebugLog;
import com.aa.android.util.Reachability;

/**
 * The monitor for captive network changes.
 */
public class CaptiveNetworkConnectivityMonitor extends BroadcastReceiver {

    private static final String TAG = CaptiveNetworkConnectivityMonitor.class.getSimpleName();
    
    /**
     * Shared by register() and unregister(), because unregisterReceiver only removes the exact
     * object that was registered.
     */
    private static CaptiveNetworkConnectivityMonitor instance;
    
    // On enabling the receiver, an irrelevant broadcast message is received at registering the
    // receiver. Simply ignore the first irrelevant message.
    private static boolean ignoredRegisterMessage = false;
    
    private CaptiveNetworkConnectivityMonitor() { }
    
    /**
     * Creates the receiver on first use and returns that same object on every later call.
     */
    public static CaptiveNetworkConnectivityMonitor getInstance() {
        if(instance == null) {
            instance = new CaptiveNetworkConnectivityMonitor();
        }
        return instance;
    }
    
    /**
     * To register this CaptiveNetworkConnectivityMonitor
     * @param context Context the registration needs
     */
    @SuppressLint("InlinedApi")
    public static void register(Context context) {
        // The connectivity action is a sticky broadcast, so registering delivers the last one
        // right away. Clearing the flag here makes onReceive skip that first delivery.
        ignoredRegisterMessage = false;
        
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(
                CaptiveNetworkConnectivityMonitor.getInstance(), 
                intentFilter,
                ConnectivityManager.CONNECTIVITY_ACTION,
                null);
        
        DebugLog.d(TAG, "start network change receiver for captive networks");
    }
    
    /**
     * To unregister this CaptiveNetworkConnectivityMonitor
     * @param context Context the registration needs
     */
    public static void unregister(Context context) {
        // Set before unregistering, so a broadcast still in flight is handled as a real change
        // rather than skipped.
        ignoredRegisterMessage = true;
        context.unregisterReceiver(CaptiveNetworkConnectivityMonitor.getInstance());
        
        DebugLog.d(TAG, "stopped network change receiver for captive networks");
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "received network change event");
        // True means the registration broadcast has already been skipped. Any event from here on
        // is a real change.
        if(ignoredRegisterMessage == true) {
            DebugLog.d(TAG, "received network change event & calling reachability");
            Reachability.checkForCaptiveNetwork(context);
        } else {
            // Consumes the one broadcast delivered on registration without running a check.
            ignoredRegisterMessage = true;
        }
    }
}
