/*
 * Supplies an UpdateReservationRepository from DataModule.provideUpdateReservationRepository,
 * combining a DataRequestManager with an UpdateReservationAPICloud. get() sends both stored
 * providers to provideInstance, which resolves them and calls
 * proxyProvideUpdateReservationRepository. There the module's result is checked, and a null
 * becomes a NullPointerException.
 */
package com.aa.android.di.foundation;

import com.aa.android.managetrip.UpdateReservationAPICloud;
import com.aa.android.managetrip.UpdateReservationRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpdateReservationRepositoryFactory implements Factory<UpdateReservationRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Typed to the cloud API, so switching the repository to UpdateReservationAPI means changing
   * this field, the constructor, create, provideInstance and the proxy together.
   */
  private final Provider<UpdateReservationAPICloud> updateReservationAPICloudProvider;

  public DataModule_ProvideUpdateReservationRepositoryFactory(
      DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpdateReservationAPICloud> updateReservationAPICloudProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.updateReservationAPICloudProvider = updateReservationAPICloudProvider;
  }

  /**
   * Repeats the full chain on each call, since no repository is kept.
   */
  @Override
  public UpdateReservationRepository get() {
    return provideInstance(module, dataRequestManagerProvider, updateReservationAPICloudProvider);
  }

  public static DataModule_ProvideUpdateReservationRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpdateReservationAPICloud> updateReservationAPICloudProvider) {
    return new DataModule_ProvideUpdateReservationRepositoryFactory(module, dataRequestManagerProvider, updateReservationAPICloudProvider);
  }

  /**
   * The request manager is resolved first, then the cloud API; if the first provider throws, the
   * second is not called.
   */
  public static UpdateReservationRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpdateReservationAPICloud> updateReservationAPICloudProvider) {
    return proxyProvideUpdateReservationRepository(module, dataRequestManagerProvider.get(), updateReservationAPICloudProvider.get());
  }

  /**
   * Takes built values, so it skips provider resolution; its arguments reach the module unchecked.
   */
  public static UpdateReservationRepository proxyProvideUpdateReservationRepository(
      DataModule instance, DataRequestManager dataRequestManager,
      UpdateReservationAPICloud updateReservationAPICloud) {
    return Preconditions.checkNotNull(instance.provideUpdateReservationRepository(dataRequestManager, updateReservationAPICloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
