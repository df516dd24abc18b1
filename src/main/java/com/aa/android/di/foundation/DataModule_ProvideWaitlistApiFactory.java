/*
 * Supplies a WaitlistApi for Dagger. get() passes the stored DataModule and NetworkClientManager
 * provider to provideInstance, which resolves the provider and hands the manager to
 * proxyProvideWaitlistApi, where DataModule.provideWaitlistApi is called. This class keeps no
 * result, so each get() runs the whole chain again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.waitlist.api.WaitlistApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWaitlistApiFactory implements Factory<WaitlistApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideWaitlistApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public WaitlistApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Only wraps the constructor, which stores the module and provider as given without checking
   * them.
   */
  public static DataModule_ProvideWaitlistApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideWaitlistApiFactory(module, networkClientManagerProvider);
  }

  public static WaitlistApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideWaitlistApi(module, networkClientManagerProvider.get());
  }

  public static WaitlistApi proxyProvideWaitlistApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // Throws a NullPointerException with this message when provideWaitlistApi returns null.
    return Preconditions.checkNotNull(instance.provideWaitlistApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
