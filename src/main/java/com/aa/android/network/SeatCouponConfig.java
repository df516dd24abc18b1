/*
 * Lazily parses the "BFF-PROD" entry of the bundled network_config.json and shares it through a
 * volatile static.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

public class SeatCouponConfig {

    private static volatile NetworkConfig networkConfig = null;
    private static InputStream stream;

    public static synchronized void init(Context context) {
        if (networkConfig == null) {
            if (stream == null) {
                stream = AAFileUtils.loadAssetAsStream(context, "network_config.json");
            }
            String json = AAFileUtils.readTextAndHandleErrors(stream);
            networkConfig = new NetworkManager().getConfig("BFF-PROD", json);
        }
    }

    /**
     * Does an unlocked null check first. While no config exists, the synchronized init loads it
     * with the application context from AALibUtils; later calls return the stored value directly.
     */
    public static NetworkConfig getNetworkConfig() {
        if (networkConfig == null) {
            init(AALibUtils.get().getContext());
        }
        return networkConfig;
    }
}
