/*
 * Builds a BoardingPassRepository from a DataRequestManager and two APIs,
 * BoardingPassFlyMinilithApi and BoardingPassBFFApi, via DataModule.provideBoardingPassRepository.
 * get() passes the stored module and three providers to provideInstance. provideInstance resolves
 * all three and hands the values to proxyProvideBoardingPassRepository, which rejects a null
 * result. Nothing is cached here, so each get() resolves the providers again and calls the module
 * again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.boardingpass.BoardingPassBFFApi;
import com.aa.data2.boardingpass.BoardingPassFlyMinilithApi;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBoardingPassRepositoryFactory implements Factory<BoardingPassRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * The two API providers are separate dependencies, and both must resolve before the repository
   * is built.
   */
  private final Provider<BoardingPassFlyMinilithApi> boardingPassFlyMinilithApiProvider;

  private final Provider<BoardingPassBFFApi> boardingPassBFFApiProvider;

  public DataModule_ProvideBoardingPassRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BoardingPassFlyMinilithApi> boardingPassFlyMinilithApiProvider,
      Provider<BoardingPassBFFApi> boardingPassBFFApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.boardingPassFlyMinilithApiProvider = boardingPassFlyMinilithApiProvider;
    this.boardingPassBFFApiProvider = boardingPassBFFApiProvider;
  }

  @Override
  public BoardingPassRepository get() {
    return provideInstance(module, dataRequestManagerProvider, boardingPassFlyMinilithApiProvider, boardingPassBFFApiProvider);
  }

  public static BoardingPassRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BoardingPassFlyMinilithApi> boardingPassFlyMinilithApiProvider,
      Provider<BoardingPassBFFApi> boardingPassBFFApiProvider) {
    // Arguments are evaluated left to right: the data request manager first, then the FlyMinilith
    // API, then the BFF API. A provider that throws stops the call before the module method runs.
    return proxyProvideBoardingPassRepository(module, dataRequestManagerProvider.get(), boardingPassFlyMinilithApiProvider.get(), boardingPassBFFApiProvider.get());
  }

  public static DataModule_ProvideBoardingPassRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BoardingPassFlyMinilithApi> boardingPassFlyMinilithApiProvider,
      Provider<BoardingPassBFFApi> boardingPassBFFApiProvider) {
    // create returns a new factory holding the same four references the constructor stores. No
    // provider is resolved until get() or provideInstance runs.
    return new DataModule_ProvideBoardingPassRepositoryFactory(module, dataRequestManagerProvider, boardingPassFlyMinilithApiProvider, boardingPassBFFApiProvider);
  }

  public static BoardingPassRepository proxyProvideBoardingPassRepository(DataModule instance,
      DataRequestManager dataRequestManager,
      BoardingPassFlyMinilithApi boardingPassFlyMinilithApi,
      BoardingPassBFFApi boardingPassBFFApi) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideBoardingPassRepository(dataRequestManager, boardingPassFlyMinilithApi, boardingPassBFFApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
