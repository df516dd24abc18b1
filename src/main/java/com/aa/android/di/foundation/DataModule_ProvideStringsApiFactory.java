/*
 * Supplies a StringsApi by passing one resolved NetworkClientManager to
 * DataModule.provideStringsApi. get() forwards the stored provider to provideInstance, which
 * resolves it and calls proxyProvideStringsApi. There a null from the module raises
 * NullPointerException instead of being returned.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.stringsapi.StringsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStringsApiFactory implements Factory<StringsApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideStringsApiFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * Keeps nothing between calls, so two calls resolve the provider twice and call the module
   * twice.
   */
  @Override
  public StringsApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideStringsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideStringsApiFactory(module, networkClientManagerProvider);
  }

  public static StringsApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideStringsApi(module, networkClientManagerProvider.get());
  }

  /**
   * The only place the module is called; a null module throws here when its method is invoked.
   */
  public static StringsApi proxyProvideStringsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideStringsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
