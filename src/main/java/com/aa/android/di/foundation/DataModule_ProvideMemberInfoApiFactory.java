/*
 * Yields a MemberInfoApi by passing a NetworkClientManager to DataModule.provideMemberInfoApi.
 * get() forwards to provideInstance, which resolves the manager, and proxyProvideMemberInfoApi
 * makes the module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.MemberInfoApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMemberInfoApiFactory implements Factory<MemberInfoApi> {
  private final DataModule module;

  /**
   * Called once per get(), and never at construction.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideMemberInfoApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public MemberInfoApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Static equivalent of the constructor; neither one validates its arguments.
   */
  public static DataModule_ProvideMemberInfoApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideMemberInfoApiFactory(module, networkClientManagerProvider);
  }

  public static MemberInfoApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // No result is kept, so repeated get() calls repeat the lookup and the module call.
    return proxyProvideMemberInfoApi(module, networkClientManagerProvider.get());
  }

  public static MemberInfoApi proxyProvideMemberInfoApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null MemberInfoApi from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMemberInfoApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
