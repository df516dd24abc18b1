/*
 * Builds a ReaccomRepository by pulling a DataRequestManager and a ReaccomServiceAPI from their
 * providers and handing both to DataModule.provideReaccomRepository. get() and the static
 * provideInstance reach the module through one path with a shared null check. The factory stores
 * only the module and the two providers. Each call pulls fresh dependencies and calls the module
 * again.
 */
package com.aa.android.di.foundation;

import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.dr.api.ReaccomServiceAPI;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReaccomRepositoryFactory implements Factory<ReaccomRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Supplies the service API passed to the module as the repository's second argument.
   */
  private final Provider<ReaccomServiceAPI> reaccomServiceAPIProvider;

  public DataModule_ProvideReaccomRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.reaccomServiceAPIProvider = reaccomServiceAPIProvider;
  }

  @Override
  public ReaccomRepository get() {
    return provideInstance(module, dataRequestManagerProvider, reaccomServiceAPIProvider);
  }

  public static DataModule_ProvideReaccomRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    return new DataModule_ProvideReaccomRepositoryFactory(module, dataRequestManagerProvider, reaccomServiceAPIProvider);
  }

  public static ReaccomRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    // Arguments are evaluated left to right, so the manager is resolved before the service API. An
    // exception from the first provider stops the second from being asked.
    return proxyProvideReaccomRepository(module, dataRequestManagerProvider.get(), reaccomServiceAPIProvider.get());
  }

  public static ReaccomRepository proxyProvideReaccomRepository(DataModule instance,
      DataRequestManager dataRequestManager, ReaccomServiceAPI reaccomServiceAPI) {
    // A null repository from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideReaccomRepository(dataRequestManager, reaccomServiceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
