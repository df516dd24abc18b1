/*
 * Supplies an AdmiralsClubApi by resolving a NetworkClientManager and passing it to
 * DataModule.provideAdmiralsClubApi. get calls provideInstance, which resolves the provider, and
 * proxyProvideAdmiralsClubApi then calls the module and rejects null. No result is cached between
 * calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.admiralsclub.AdmiralsClubApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAdmiralsClubApiFactory implements Factory<AdmiralsClubApi> {
  private final DataModule module;
  private final Provider<NetworkClientManager> networkClientManagerProvider;
  public DataModule_ProvideAdmiralsClubApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }
  public static AdmiralsClubApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // One network client manager lookup per call; whether it is shared depends on its binding.
    return proxyProvideAdmiralsClubApi(module, networkClientManagerProvider.get());
  }
  public static AdmiralsClubApi proxyProvideAdmiralsClubApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideAdmiralsClubApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AdmiralsClubApi get() {
    // Every call goes back to the module for a new instance.
    return provideInstance(module, networkClientManagerProvider);
  }
  public static DataModule_ProvideAdmiralsClubApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAdmiralsClubApiFactory(module, networkClientManagerProvider);
  }
}
