/*
 * Supplies AirportSearchViewModel2 instances through Dagger's Factory interface, building each one
 * from a ResourceRepository taken from the held provider. get delegates to provideInstance, which
 * asks the provider for a repository once per instance, while newAirportSearchViewModel2 builds
 * from a repository the caller already has.
 */
package com.aa.android.booking.ui.viewmodel;

import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirportSearchViewModel2_Factory implements Factory<AirportSearchViewModel2> {
  /**
   * Read again on every get call, so whether instances share one repository depends on how the
   * provider itself is scoped.
   */
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  public AirportSearchViewModel2_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public AirportSearchViewModel2 get() {
    return provideInstance(resourceRepositoryProvider);
  }

  public static AirportSearchViewModel2_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new AirportSearchViewModel2_Factory(resourceRepositoryProvider);
  }

  public static AirportSearchViewModel2 newAirportSearchViewModel2(
      ResourceRepository resourceRepository) {
    return new AirportSearchViewModel2(resourceRepository);
  }

  public static AirportSearchViewModel2 provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new AirportSearchViewModel2(resourceRepositoryProvider.get());
  }
}
