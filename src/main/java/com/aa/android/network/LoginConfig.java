/*
 * Lazily parses the "Login-PROD" entry from the bundled network_config.json and caches it in a
 * volatile static for later callers.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import java.io.InputStream;

public class LoginConfig {
  private static volatile NetworkConfig sNetworkConfig = null;
  private static InputStream mStream;

  public static synchronized void init(Context context) {
    if (sNetworkConfig == null) {
      if (mStream == null) {
        mStream = AAFileUtils.loadAssetAsStream(context, "network_config.json");
      }
      String json = AAFileUtils.readTextAndHandleErrors(mStream);
      sNetworkConfig = new NetworkManager().getConfig("Login-PROD", json);
    }
  }

  /**
   * Reads the volatile field without locking. Only while it is still null does it take the
   * synchronized init path, using the application context from AALibUtils.
   */
  public static NetworkConfig getNetworkConfig() {
    if (sNetworkConfig == null) {
      init(AALibUtils.get().getContext());
    }
    return sNetworkConfig;

  }
}
