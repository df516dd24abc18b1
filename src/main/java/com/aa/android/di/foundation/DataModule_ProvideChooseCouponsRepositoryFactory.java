/*
 * Supplies a SeatCouponsRepository by passing a DataRequestManager and a SeatCouponsAPI to
 * DataModule.provideChooseCouponsRepository. get() delegates to the static provideInstance, which
 * resolves both providers and calls the static proxy. The proxy invokes the module and throws if
 * it returns null.
 */
package com.aa.android.di.foundation;

import com.aa.android.store.seatcoupon.data.SeatCouponsRepository;
import com.aa.android.store.seatcoupon.data.aaibm.SeatCouponsAPI;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideChooseCouponsRepositoryFactory implements Factory<SeatCouponsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<SeatCouponsAPI> seatCouponsAPIProvider;

  public DataModule_ProvideChooseCouponsRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatCouponsAPI> seatCouponsAPIProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.seatCouponsAPIProvider = seatCouponsAPIProvider;
  }

  /**
   * Each get() resolves both providers and calls the module again, because this class caches no
   * repository.
   */
  @Override
  public SeatCouponsRepository get() {
    return provideInstance(module, dataRequestManagerProvider, seatCouponsAPIProvider);
  }

  public static DataModule_ProvideChooseCouponsRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatCouponsAPI> seatCouponsAPIProvider) {
    return new DataModule_ProvideChooseCouponsRepositoryFactory(module, dataRequestManagerProvider, seatCouponsAPIProvider);
  }

  public static SeatCouponsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatCouponsAPI> seatCouponsAPIProvider) {
    // The request manager provider is resolved before the coupons API provider, following Java's
    // left-to-right argument evaluation. A failure in the first one means the second is never
    // asked.
    return proxyProvideChooseCouponsRepository(module, dataRequestManagerProvider.get(), seatCouponsAPIProvider.get());
  }

  public static SeatCouponsRepository proxyProvideChooseCouponsRepository(DataModule instance,
      DataRequestManager dataRequestManager, SeatCouponsAPI seatCouponsAPI) {
    // checkNotNull converts a null module result into a NullPointerException with this message, so
    // the binding is never null.
    return Preconditions.checkNotNull(instance.provideChooseCouponsRepository(dataRequestManager, seatCouponsAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
