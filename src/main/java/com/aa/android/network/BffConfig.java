/*
 * Lazily builds one app network configuration from the bundled network_config.json and exposes its
 * endpoint, host URL and full config. Initialization uses double-checked locking on a volatile
 * field, so once a config is stored, later calls skip the file entirely. A stream given through
 * setFileStream before the first init is read instead of the asset.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

/**
 * This class provides an interface to the bundled network config file and the configuration
 * variables per the desired silo
 *
 */
public class BffConfig {
    private static final String CONFIG_PATH = "network_config.json";
    private static volatile NetworkConfig sNetworkConfig = null;
    private static InputStream mStream;

    public static void init(Context context) {
        if (sNetworkConfig == null) {
            synchronized (BffConfig.class) {
                if (sNetworkConfig == null) {
                    if (mStream == null) {
                        mStream = AAFileUtils.loadAssetAsStream(context, CONFIG_PATH);
                    }
                    String json = AAFileUtils.readTextAndHandleErrors(mStream);
                    sNetworkConfig = new NetworkManager().getAppNetworkConfig(true, json);
                }
            }
        }
    }

    /**
     * Has effect only before the first successful init, since init never touches the stream once a
     * config exists.
     */
    public static void setFileStream(InputStream stream) {
        mStream = stream;
    }

    public static String getEndpoint(Context context) {
        init(context);
        return sNetworkConfig.toEndpoint();
    }

    /**
     * Falls back to the application context from AALibUtils when called before any init with a
     * context.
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
