/*
 * Provides ContactInfoApiMws through Dagger. get() resolves a NetworkClientManager from the stored
 * provider, hands it to DataModule.provideContactInfoApiMws, and fails fast if the module returns
 * null. The static create and proxy methods let callers build the factory or call the module
 * directly with a manager they already hold.
 */
package com.aa.android.di.foundation;

import com.aa.data2.contactus.api.ContactInfoApiMws;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideContactInfoApiMwsFactory implements Factory<ContactInfoApiMws> {
  /**
   * The module that actually constructs the API object.
   */
  private final DataModule module;

  /**
   * The provider is resolved on every get(), so the manager is not captured at construction.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideContactInfoApiMwsFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ContactInfoApiMws get() {
    // No result is stored, so repeated calls each go back to the module.
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideContactInfoApiMwsFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideContactInfoApiMwsFactory(module, networkClientManagerProvider);
  }

  public static ContactInfoApiMws provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideContactInfoApiMws(module, networkClientManagerProvider.get());
  }

  public static ContactInfoApiMws proxyProvideContactInfoApiMws(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactInfoApiMws(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
