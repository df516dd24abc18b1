/*
 * Supplies a BookingApi by passing the NetworkClientManager from its provider to
 * DataModule.provideBookingApi. get(), provideInstance and proxyProvideBookingApi run in that
 * order. No result is cached, so each get() calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.booking.BookingApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBookingApiFactory implements Factory<BookingApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBookingApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BookingApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BookingApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The network client manager is resolved at request time, on each call.
    return proxyProvideBookingApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBookingApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBookingApiFactory(module, networkClientManagerProvider);
  }

  public static BookingApi proxyProvideBookingApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null returned by the module becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideBookingApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
