/*
 * Exposes FlifoModule.provideFlightStatusApi as a Factory, either bound to one module and called
 * through get, or through the static proxy that takes the module on each call; both paths turn a
 * null return into an error carrying the shown message.
 */
package com.aa.android.flightinfo.repository;

import com.aa.android.flightinfo.network.api.FlightStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlifoModule_ProvideFlightStatusApiFactory implements Factory<FlightStatusApi> {
  private final FlifoModule module;

  public FlifoModule_ProvideFlightStatusApiFactory(FlifoModule module) {
    this.module = module;
  }

  @Override
  public FlightStatusApi get() {
    return Preconditions.checkNotNull(
        module.provideFlightStatusApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlifoModule_ProvideFlightStatusApiFactory create(FlifoModule module) {
    return new FlifoModule_ProvideFlightStatusApiFactory(module);
  }

  /**
   * DaggerFlifoComponent calls this directly, so no factory object is created on that path.
   */
  public static FlightStatusApi proxyProvideFlightStatusApi(FlifoModule instance) {
    return Preconditions.checkNotNull(instance.provideFlightStatusApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
