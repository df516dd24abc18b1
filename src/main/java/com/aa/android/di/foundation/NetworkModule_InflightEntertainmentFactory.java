/*
 * Supplies the InflightEntertainmentNetworkValidator returned by NetworkModule's
 * inflightEntertainment(). The factory holds no providers, and every get() reaches the module
 * through provideInstance and the proxy. Whether callers share one validator depends on the module
 * method alone.
 */
package com.aa.android.di.foundation;

import com.aa.android.entertainment.InflightEntertainmentNetworkValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_InflightEntertainmentFactory implements Factory<InflightEntertainmentNetworkValidator> {
  private final NetworkModule module;

  public NetworkModule_InflightEntertainmentFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_InflightEntertainmentFactory create(NetworkModule module) {
    return new NetworkModule_InflightEntertainmentFactory(module);
  }

  public static InflightEntertainmentNetworkValidator provideInstance(NetworkModule module) {
    return proxyInflightEntertainment(module);
  }

  public static InflightEntertainmentNetworkValidator proxyInflightEntertainment(
      NetworkModule instance) {
    // A null return from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.inflightEntertainment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InflightEntertainmentNetworkValidator get() {
    return provideInstance(module);
  }
}
