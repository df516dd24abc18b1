/*
 * Callback that receives the new connectivity state, true when connected.
 */
package com.aa.android.network.listeners;

public interface ConnectivityChangeListener {
    void onConnectivityChange(boolean isConnected);
}
