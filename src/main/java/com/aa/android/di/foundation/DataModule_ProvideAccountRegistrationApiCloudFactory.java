/*
 * Supplies an AccountRegistrationApiCloud by resolving a NetworkClientManager and handing it to
 * DataModule.provideAccountRegistrationApiCloud. get calls provideInstance, which resolves the
 * provider, and proxyProvideAccountRegistrationApiCloud then calls the module and rejects null.
 * This type is one of the inputs the AccountRegistrationRepository factory in this document asks
 * for.
 */
package com.aa.android.di.foundation;

import com.aa.android.notifications.AccountRegistrationApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountRegistrationApiCloudFactory implements Factory<AccountRegistrationApiCloud> {
  private final DataModule module;
  private final Provider<NetworkClientManager> networkClientManagerProvider;
  public DataModule_ProvideAccountRegistrationApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }
  public static AccountRegistrationApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Resolves the network client manager once per call.
    return proxyProvideAccountRegistrationApiCloud(module, networkClientManagerProvider.get());
  }
  public static AccountRegistrationApiCloud proxyProvideAccountRegistrationApiCloud(
      DataModule instance, NetworkClientManager networkClientManager) {
    // Throws NullPointerException with this message when the module returns null, so no null
    // reaches the repository that depends on it.
    return Preconditions.checkNotNull(instance.provideAccountRegistrationApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AccountRegistrationApiCloud get() {
    // Each call produces a fresh result from the module.
    return provideInstance(module, networkClientManagerProvider);
  }
  public static DataModule_ProvideAccountRegistrationApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAccountRegistrationApiCloudFactory(module, networkClientManagerProvider);
  }
}
