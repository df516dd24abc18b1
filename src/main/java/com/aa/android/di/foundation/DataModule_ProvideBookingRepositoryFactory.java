/*
 * Builds a BookingRepository from a DataRequestManager and a BookingApi via
 * DataModule.provideBookingRepository. get() passes the stored module and both providers to
 * provideInstance. provideInstance resolves them and calls proxyProvideBookingRepository. Each
 * get() resolves both providers and invokes the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.booking.BookingApi;
import com.aa.data2.booking.BookingRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBookingRepositoryFactory implements Factory<BookingRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<BookingApi> bookingApiProvider;

  public DataModule_ProvideBookingRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BookingApi> bookingApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public BookingRepository get() {
    return provideInstance(module, dataRequestManagerProvider, bookingApiProvider);
  }

  public static BookingRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BookingApi> bookingApiProvider) {
    // Arguments are evaluated left to right, so the data request manager is obtained before the
    // booking API. If either provider throws, the module method is not called.
    return proxyProvideBookingRepository(module, dataRequestManagerProvider.get(), bookingApiProvider.get());
  }

  public static DataModule_ProvideBookingRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BookingApi> bookingApiProvider) {
    return new DataModule_ProvideBookingRepositoryFactory(module, dataRequestManagerProvider, bookingApiProvider);
  }

  public static BookingRepository proxyProvideBookingRepository(DataModule instance,
      DataRequestManager dataRequestManager, BookingApi bookingApi) {
    // A null from the module is rejected with NullPointerException, so get() only returns non-null
    // repositories.
    return Preconditions.checkNotNull(instance.provideBookingRepository(dataRequestManager, bookingApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
