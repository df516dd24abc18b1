/*
 * Supplies a PreferenceCenterApi to Dagger's object graph. get() takes a NetworkClientManager from
 * its provider and passes it to DataModule.providePreferenceCenterApi. The static create,
 * provideInstance and proxy methods let a caller build the factory, or produce the value without
 * holding a factory. All three paths end in the same null check on the module's result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.preferencecenter.PreferenceCenterApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferenceCenterApiFactory implements Factory<PreferenceCenterApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvidePreferenceCenterApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public PreferenceCenterApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvidePreferenceCenterApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvidePreferenceCenterApiFactory(module, networkClientManagerProvider);
  }

  public static PreferenceCenterApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is asked again on every call and this factory stores nothing, so any reuse of
    // one instance must come from the provider or the module.
    return proxyProvidePreferenceCenterApi(module, networkClientManagerProvider.get());
  }

  public static PreferenceCenterApi proxyProvidePreferenceCenterApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If the module returns null, a NullPointerException with this message is thrown here, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.providePreferenceCenterApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
