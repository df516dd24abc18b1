/*
 * Supplies a PpbEligibilityApi to Dagger. get() passes the stored module and NetworkClientManager
 * provider to provideInstance, which resolves the manager and calls
 * DataModule.providePpbEligibilityApi through proxyProvidePpbEligibilityApi. No value is stored,
 * so each get() repeats the module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.ppb.PpbEligibilityApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePpbEligibilityApiFactory implements Factory<PpbEligibilityApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvidePpbEligibilityApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public PpbEligibilityApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static PpbEligibilityApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The NetworkClientManager is resolved at call time. A failing provider therefore shows up
    // when get() runs, not when the factory is created.
    return proxyProvidePpbEligibilityApi(module, networkClientManagerProvider.get());
  }

  public static PpbEligibilityApi proxyProvidePpbEligibilityApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull rejects a null from providePpbEligibilityApi with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providePpbEligibilityApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidePpbEligibilityApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Only wraps the module and provider in a new factory.
    return new DataModule_ProvidePpbEligibilityApiFactory(module, networkClientManagerProvider);
  }
}
