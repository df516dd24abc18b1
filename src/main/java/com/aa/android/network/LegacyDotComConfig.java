/*
 * Lazily loads the "LegacyDotCom" entry of network_config.json through NetworkManager.getConfig
 * and keeps it in a volatile static.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

/**
 * This class provides an interface to our Legacy AA.com config file and the configuration variables
 * per the desired silo
 *
 */
public class LegacyDotComConfig {
    private static volatile NetworkConfig sNetworkConfig = null;
    private static InputStream mStream;

    /**
     * Synchronized so that concurrent first calls parse the file only once, and a non-null config
     * makes later calls return at once. There is no setFileStream here, so the stream always comes
     * from the asset.
     */
    public static synchronized void init(Context context) {
        if (sNetworkConfig == null) {
            if (mStream == null) {
                mStream = AAFileUtils.loadAssetAsStream(context, "network_config.json");
            }
            String json = AAFileUtils.readTextAndHandleErrors(mStream);
            sNetworkConfig = new NetworkManager().getConfig("LegacyDotCom", json);
        }
    }

    public static NetworkConfig getNetworkConfig() {
        if (sNetworkConfig == null) {
            init(AALibUtils.get().getContext());
        }
        return sNetworkConfig;
    }
}
