/*
 * Builds a ServerActionRepository through DataModule.provideServerActionRepository from a
 * DataRequestManager and a ServerActionApi. get() passes both Providers to provideInstance, which
 * resolves them and hands the instances to proxyProvideServerActionRepository, where the module
 * builds the repository and a null result is rejected. Each get() resolves both dependencies
 * again, since nothing is stored beyond the module and the providers.
 */
package com.aa.android.di.foundation;

import com.aa.data2.serveraction.api.ServerActionApi;
import com.aa.data2.serveraction.repository.ServerActionRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideServerActionRepositoryFactory implements Factory<ServerActionRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ServerActionApi> serverActionApiProvider;

  public DataModule_ProvideServerActionRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ServerActionApi> serverActionApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.serverActionApiProvider = serverActionApiProvider;
  }

  @Override
  public ServerActionRepository get() {
    return provideInstance(module, dataRequestManagerProvider, serverActionApiProvider);
  }

  public static DataModule_ProvideServerActionRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ServerActionApi> serverActionApiProvider) {
    return new DataModule_ProvideServerActionRepositoryFactory(module, dataRequestManagerProvider, serverActionApiProvider);
  }

  public static ServerActionRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ServerActionApi> serverActionApiProvider) {
    // The request manager is resolved before the API; if resolving the manager throws, the API
    // provider is never asked.
    return proxyProvideServerActionRepository(module, dataRequestManagerProvider.get(), serverActionApiProvider.get());
  }

  public static ServerActionRepository proxyProvideServerActionRepository(DataModule instance,
      DataRequestManager dataRequestManager, ServerActionApi serverActionApi) {
    // A null repository from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideServerActionRepository(dataRequestManager, serverActionApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
