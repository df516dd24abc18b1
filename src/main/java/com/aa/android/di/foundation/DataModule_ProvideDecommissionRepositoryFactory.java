/*
 * Supplies a DecommissionRepository that DataModule builds from a DataRequestManager and a
 * DecommissionApi. get() forwards to provideInstance, which resolves both providers and gives the
 * results to proxyProvideDecommissionRepository, where the module method is called and its result
 * null-checked. The factory stores only the module and the two providers, so each get() resolves
 * both dependencies and builds the repository again.
 */
package com.aa.android.di.foundation;

import com.aa.android.decommission.DecommissionRepository;
import com.aa.data2.decommission.DecommissionApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDecommissionRepositoryFactory implements Factory<DecommissionRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<DecommissionApi> apiProvider;

  public DataModule_ProvideDecommissionRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider, Provider<DecommissionApi> apiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DecommissionRepository get() {
    return provideInstance(module, dataRequestManagerProvider, apiProvider);
  }

  public static DataModule_ProvideDecommissionRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider, Provider<DecommissionApi> apiProvider) {
    return new DataModule_ProvideDecommissionRepositoryFactory(module, dataRequestManagerProvider, apiProvider);
  }

  public static DecommissionRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider, Provider<DecommissionApi> apiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager is resolved before the
    // DecommissionApi. An exception from either provider propagates and the module method is never
    // reached.
    return proxyProvideDecommissionRepository(module, dataRequestManagerProvider.get(), apiProvider.get());
  }

  public static DecommissionRepository proxyProvideDecommissionRepository(DataModule instance,
      DataRequestManager dataRequestManager, DecommissionApi api) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDecommissionRepository(dataRequestManager, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
