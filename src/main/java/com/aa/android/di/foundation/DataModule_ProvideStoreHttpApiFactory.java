/*
 * Produces a StoreHttpApi by resolving a NetworkClientManager, an AuthenticationHandler and a
 * DataRequestManager and passing them to DataModule.provideStoreHttpApi. get() forwards the stored
 * providers to provideInstance, which resolves them and calls proxyProvideStoreHttpApi. That
 * method checks the module's result for null. Nothing is cached, so each get() asks the module
 * again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.store.httpapi.StoreHttpApi;
import com.aa.dataretrieval2.AuthenticationHandler;
import com.aa.dataretrieval2.DataRequestManager;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStoreHttpApiFactory implements Factory<StoreHttpApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> ncmProvider;

  private final Provider<AuthenticationHandler> authenticationHandlerProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  public DataModule_ProvideStoreHttpApiFactory(
      DataModule module,
      Provider<NetworkClientManager> ncmProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider,
      Provider<DataRequestManager> dataRequestManagerProvider) {
    this.module = module;
    this.ncmProvider = ncmProvider;
    this.authenticationHandlerProvider = authenticationHandlerProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
  }

  @Override
  public StoreHttpApi get() {
    return provideInstance(
        module, ncmProvider, authenticationHandlerProvider, dataRequestManagerProvider);
  }

  /**
   * Resolution follows the argument list: the network client manager, then the authentication
   * handler, then the request manager; a provider that throws stops the later ones from being
   * resolved.
   */
  public static StoreHttpApi provideInstance(
      DataModule module,
      Provider<NetworkClientManager> ncmProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider,
      Provider<DataRequestManager> dataRequestManagerProvider) {
    return proxyProvideStoreHttpApi(
        module,
        ncmProvider.get(),
        authenticationHandlerProvider.get(),
        dataRequestManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor; no argument is checked for null at this point.
   */
  public static DataModule_ProvideStoreHttpApiFactory create(
      DataModule module,
      Provider<NetworkClientManager> ncmProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider,
      Provider<DataRequestManager> dataRequestManagerProvider) {
    return new DataModule_ProvideStoreHttpApiFactory(
        module, ncmProvider, authenticationHandlerProvider, dataRequestManagerProvider);
  }

  /**
   * Usable without any providers when the three dependencies are already in hand; a null return
   * from the module throws NullPointerException instead of escaping.
   */
  public static StoreHttpApi proxyProvideStoreHttpApi(
      DataModule instance,
      NetworkClientManager ncm,
      AuthenticationHandler authenticationHandler,
      DataRequestManager dataRequestManager) {
    return Preconditions.checkNotNull(
        instance.provideStoreHttpApi(ncm, authenticationHandler, dataRequestManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
