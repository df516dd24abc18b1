/*
 * Holds a lazily parsed app network configuration from network_config.json, loaded like
 * BffConfig's. Here init itself is synchronized, so each endpoint or host call takes the class
 * lock even after loading.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

public class JWTConfig {
    private static volatile NetworkConfig sNetworkConfig = null;
    private static InputStream mStream;

    public static synchronized void init(Context context) {
        if (sNetworkConfig == null) {
            if (mStream == null) {
                mStream = AAFileUtils.loadAssetAsStream(context, "network_config.json");
            }
            String json = AAFileUtils.readTextAndHandleErrors(mStream);
            sNetworkConfig = new NetworkManager().getAppNetworkConfig(true, json);
        }
    }

    /**
     * Set the stream before the first init, because once a config exists init never reads it.
     */
    public static void setFileStream(InputStream stream) {
        mStream = stream;
    }

    public static String getEndpoint(Context context) {
        init(context);
        return sNetworkConfig.toEndpoint();
    }

    /**
     * Checking the field first lets the loaded case skip the synchronized init. Otherwise the
     * application context from AALibUtils is used.
     */
    public static NetworkConfig getNetworkConfig() {
        if (sNetworkConfig == null) {
            init(AALibUtils.get().getContext());
        }
        return sNetworkConfig;

    }

    public static String getHostURL(Context context) {
        init(context);
        return sNetworkConfig.toHostEndpoint();
    }
}
