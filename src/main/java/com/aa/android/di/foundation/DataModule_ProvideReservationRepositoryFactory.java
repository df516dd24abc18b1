/*
 * Builds a ReservationRepository from five dependencies, each pulled from its own provider and
 * passed to DataModule.provideReservationRepository. The five are a CacheProvider, a
 * DataRequestManager, a ReservationHelper, a ReservationApi and a ReservationApiCloud. get() and
 * the static provideInstance share one path, so the non-null check applies to both. The factory
 * keeps only the module and the five providers. Every call resolves all five again and calls the
 * module again, so nothing is cached here.
 */
package com.aa.android.di.foundation;

import com.aa.cache2.CacheProvider;
import com.aa.data2.reservation.ReservationHelper;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.data2.reservation.api.ReservationApi;
import com.aa.data2.reservation.api.ReservationApiCloud;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReservationRepositoryFactory implements Factory<ReservationRepository> {
  private final DataModule module;

  /**
   * Holds the provider for the CacheProvider, not a cache itself. Its get() is what yields the
   * CacheProvider handed to the module.
   */
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ReservationHelper> reservationHelperProvider;

  /**
   * Supplies the plain ReservationApi. It is a separate type from the cloud API below, and the two
   * take separate argument positions.
   */
  private final Provider<ReservationApi> reservationApiProvider;

  private final Provider<ReservationApiCloud> reservationApiCloudProvider;

  public DataModule_ProvideReservationRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReservationHelper> reservationHelperProvider,
      Provider<ReservationApi> reservationApiProvider,
      Provider<ReservationApiCloud> reservationApiCloudProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.reservationHelperProvider = reservationHelperProvider;
    this.reservationApiProvider = reservationApiProvider;
    this.reservationApiCloudProvider = reservationApiCloudProvider;
  }

  @Override
  public ReservationRepository get() {
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, reservationHelperProvider, reservationApiProvider, reservationApiCloudProvider);
  }

  public static DataModule_ProvideReservationRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReservationHelper> reservationHelperProvider,
      Provider<ReservationApi> reservationApiProvider,
      Provider<ReservationApiCloud> reservationApiCloudProvider) {
    return new DataModule_ProvideReservationRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, reservationHelperProvider, reservationApiProvider, reservationApiCloudProvider);
  }

  public static ReservationRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReservationHelper> reservationHelperProvider,
      Provider<ReservationApi> reservationApiProvider,
      Provider<ReservationApiCloud> reservationApiCloudProvider) {
    // Java evaluates these five calls left to right: cache, request manager, helper, API, then
    // cloud API. If one provider throws, none after it is asked and the module is not called.
    return proxyProvideReservationRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), reservationHelperProvider.get(), reservationApiProvider.get(), reservationApiCloudProvider.get());
  }

  public static ReservationRepository proxyProvideReservationRepository(DataModule instance,
      CacheProvider cacheProvider, DataRequestManager dataRequestManager,
      ReservationHelper reservationHelper, ReservationApi reservationApi,
      ReservationApiCloud reservationApiCloud) {
    // The argument order must match the module method's five parameters. If the module returns
    // null, a NullPointerException carrying the message below is thrown.
    return Preconditions.checkNotNull(instance.provideReservationRepository(cacheProvider, dataRequestManager, reservationHelper, reservationApi, reservationApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
