/*
 * Callback contract for reporting whether the device is currently connected.
 */
package com.aa.android.network.connectivity;

public interface ConnectivityChangeListener {
    void onConnectivityChange(boolean isConnected);
}
