/*
 * Dagger factory that asks MockFlifoModule for a FlightStatusApi. get and the static proxy both
 * call the module's provider on every use, so each call yields a new API object. Both throw
 * NullPointerException with a fixed message if the provider returns null; DaggerTestFlifoComponent
 * uses the proxy.
 */
package com.aa.android.flightinfo.di;

import com.aa.android.flightinfo.network.api.FlightStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockFlifoModule_ProvideFlightStatusApiFactory
    implements Factory<FlightStatusApi> {
  private final MockFlifoModule module;

  public MockFlifoModule_ProvideFlightStatusApiFactory(MockFlifoModule module) {
    this.module = module;
  }

  @Override
  public FlightStatusApi get() {
    return Preconditions.checkNotNull(
        module.provideFlightStatusApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MockFlifoModule_ProvideFlightStatusApiFactory create(MockFlifoModule module) {
    return new MockFlifoModule_ProvideFlightStatusApiFactory(module);
  }

  public static FlightStatusApi proxyProvideFlightStatusApi(MockFlifoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFlightStatusApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
