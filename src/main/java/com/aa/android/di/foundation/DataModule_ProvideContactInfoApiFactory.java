/*
 * Supplies a ContactInfoApi by having DataModule build it from a NetworkClientManager. get()
 * delegates to the static provideInstance, which resolves the manager and calls the static proxy.
 * The proxy invokes the module and throws on null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.contactus.api.ContactInfoApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideContactInfoApiFactory implements Factory<ContactInfoApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideContactInfoApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * This class caches nothing, so each get() resolves the network manager again and calls the
   * module again.
   */
  @Override
  public ContactInfoApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideContactInfoApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideContactInfoApiFactory(module, networkClientManagerProvider);
  }

  public static ContactInfoApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideContactInfoApi(module, networkClientManagerProvider.get());
  }

  public static ContactInfoApi proxyProvideContactInfoApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideContactInfoApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
