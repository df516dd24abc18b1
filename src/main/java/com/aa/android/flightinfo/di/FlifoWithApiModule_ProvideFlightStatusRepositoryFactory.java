/*
 * Dagger factory that gets a FlightStatusRepository from a FlifoWithApiModule. Both get and the
 * static proxy call the module's provider again on each use, and both throw NullPointerException
 * with a fixed message if it returns null. The proxy takes the module as an argument, and
 * DaggerFlifoComponentWithApi calls it.
 */
package com.aa.android.flightinfo.di;

import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlifoWithApiModule_ProvideFlightStatusRepositoryFactory implements Factory<FlightStatusRepository> {
  private final FlifoWithApiModule module;

  public FlifoWithApiModule_ProvideFlightStatusRepositoryFactory(FlifoWithApiModule module) {
    // Stored without a check, so a null module shows up as NullPointerException on the first get.
    this.module = module;
  }

  @Override
  public FlightStatusRepository get() {
    return Preconditions.checkNotNull(
        module.provideFlightStatusRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlifoWithApiModule_ProvideFlightStatusRepositoryFactory create(
      FlifoWithApiModule module) {
    return new FlifoWithApiModule_ProvideFlightStatusRepositoryFactory(module);
  }

  public static FlightStatusRepository proxyProvideFlightStatusRepository(
      FlifoWithApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFlightStatusRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
