/*
 * Uses the same lazy, double-checked loading as the other config holders. It parses
 * network_config.json with NetworkManager.getFlifo instead of the app-level config, and exposes
 * the result's endpoint and host.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

public class FlifoConfig {
    private static volatile NetworkConfig sNetworkConfig = null;
    private static InputStream mStream;

    public static void init(Context context) {
        if (sNetworkConfig == null) {
            synchronized (FlifoConfig.class) {
                if (sNetworkConfig == null) {
                    if (mStream == null) {
                        mStream = AAFileUtils.loadAssetAsStream(context, "network_config.json");
                    }
                    String json = AAFileUtils.readTextAndHandleErrors(mStream);
                    sNetworkConfig = new NetworkManager().getFlifo(json);
                }
            }
        }
    }

    /**
     * Replaces the source stream; it matters only before the first successful init.
     */
    public static void setFileStream(InputStream stream) {
        mStream = stream;
    }

    public static String getEndpoint(Context context) {
        init(context);
        return sNetworkConfig.toEndpoint();
    }

    /**
     * Uses the application context from AALibUtils when no init has happened yet.
     */
    public static NetworkConfig getNetworkConfig() {
        if (sNetworkConfig == null) {
            init(AALibUtils.get().getContext());
        }
        return sNetworkConfig;
    }

    /**
     * Returns the same value as getEndpoint, since both just ensure init and read toEndpoint.
     */
    public static String getOriginalEndpoint(Context context) {
        init(context);
        return sNetworkConfig.toEndpoint();
    }

    public static String getHostURL(Context context) {
        init(context);
        return sNetworkConfig.toHostEndpoint();
    }
}
