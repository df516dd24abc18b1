/*
 * Supplies the NetworkAvailabilityUtil returned by NetworkModule's availabilityUtil(), which needs
 * no other dependencies. get() passes through provideInstance to the proxy, which calls the module
 * on every request and rejects a null result with a NullPointerException.
 */
package com.aa.android.di.foundation;

import com.aa.android.entertainment.NetworkAvailabilityUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_AvailabilityUtilFactory implements Factory<NetworkAvailabilityUtil> {
  private final NetworkModule module;

  public NetworkModule_AvailabilityUtilFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Does the same as the constructor and is the static entry point for building the factory.
   */
  public static NetworkModule_AvailabilityUtilFactory create(NetworkModule module) {
    return new NetworkModule_AvailabilityUtilFactory(module);
  }

  public static NetworkAvailabilityUtil provideInstance(NetworkModule module) {
    return proxyAvailabilityUtil(module);
  }

  public static NetworkAvailabilityUtil proxyAvailabilityUtil(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.availabilityUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkAvailabilityUtil get() {
    return provideInstance(module);
  }
}
