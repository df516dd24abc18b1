/*
 * Builds a ReadyToTravelHubRepository from three inputs: a DataRequestManager, a
 * ReadyToTravelHubApi and a ReadyToTravelHubRtfApi. Each comes from its own provider and all three
 * are passed to DataModule.provideReadyToTrabelHubRepository. get() and the static provideInstance
 * follow one path, so a value from either is checked for null. The factory caches nothing, and
 * every call pulls all three dependencies again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.readytotravelhub.ReadyToTravelHubApi;
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository;
import com.aa.data2.readytotravelhub.ReadyToTravelHubRtfApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReadyToTrabelHubRepositoryFactory implements Factory<ReadyToTravelHubRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Gives the plain hub API. It is a different type from the one in rtfApiProvider, and the two
   * are passed to the module in separate positions.
   */
  private final Provider<ReadyToTravelHubApi> apiProvider;

  /**
   * Gives the Rtf variant of the hub API, always passed to the module last.
   */
  private final Provider<ReadyToTravelHubRtfApi> rtfApiProvider;

  public DataModule_ProvideReadyToTrabelHubRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReadyToTravelHubApi> apiProvider,
      Provider<ReadyToTravelHubRtfApi> rtfApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.apiProvider = apiProvider;
    this.rtfApiProvider = rtfApiProvider;
  }

  @Override
  public ReadyToTravelHubRepository get() {
    return provideInstance(module, dataRequestManagerProvider, apiProvider, rtfApiProvider);
  }

  public static DataModule_ProvideReadyToTrabelHubRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReadyToTravelHubApi> apiProvider,
      Provider<ReadyToTravelHubRtfApi> rtfApiProvider) {
    return new DataModule_ProvideReadyToTrabelHubRepositoryFactory(module, dataRequestManagerProvider, apiProvider, rtfApiProvider);
  }

  public static ReadyToTravelHubRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReadyToTravelHubApi> apiProvider,
      Provider<ReadyToTravelHubRtfApi> rtfApiProvider) {
    // Left-to-right evaluation resolves the manager first, then the hub API, then the Rtf API. If
    // an earlier provider throws, the later ones are not asked.
    return proxyProvideReadyToTrabelHubRepository(module, dataRequestManagerProvider.get(), apiProvider.get(), rtfApiProvider.get());
  }

  public static ReadyToTravelHubRepository proxyProvideReadyToTrabelHubRepository(DataModule instance,
      DataRequestManager dataRequestManager, ReadyToTravelHubApi api,
      ReadyToTravelHubRtfApi rtfApi) {
    // The three arguments must stay in the order of the module method's parameters. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReadyToTrabelHubRepository(dataRequestManager, api, rtfApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
