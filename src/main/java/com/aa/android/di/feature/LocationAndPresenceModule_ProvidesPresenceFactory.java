/*
 * Provides a PresenceProvider to Dagger by resolving an Application, a LocationProvider and a
 * ResourceRepository and passing them to LocationAndPresenceModule.providesPresence. It takes the
 * same three dependency types as the NearbyAirportProvider factory in this package and, like it,
 * keeps no instance, so each get() runs the module method again.
 */
package com.aa.android.di.feature;

import android.app.Application;

import com.aa.android.location.LocationProvider;
import com.aa.android.location.PresenceProvider;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationAndPresenceModule_ProvidesPresenceFactory implements Factory<PresenceProvider> {
  private final LocationAndPresenceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the same type the ProvidesLocationProvider factory builds. Whether two get() calls
   * here share one LocationProvider depends on how this provider is bound.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  public LocationAndPresenceModule_ProvidesPresenceFactory(LocationAndPresenceModule module,
      Provider<Application> applicationProvider, Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.locationProvider = locationProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public PresenceProvider get() {
    return provideInstance(module, applicationProvider, locationProvider, resourceRepositoryProvider);
  }

  public static LocationAndPresenceModule_ProvidesPresenceFactory create(
      LocationAndPresenceModule module, Provider<Application> applicationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new LocationAndPresenceModule_ProvidesPresenceFactory(module, applicationProvider, locationProvider, resourceRepositoryProvider);
  }

  /**
   * get() also uses this static entry point. Dependencies are resolved in argument order,
   * Application first, and are not null-checked before the module sees them.
   */
  public static PresenceProvider provideInstance(LocationAndPresenceModule module,
      Provider<Application> applicationProvider, Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return proxyProvidesPresence(module, applicationProvider.get(), locationProvider.get(), resourceRepositoryProvider.get());
  }

  public static PresenceProvider proxyProvidesPresence(LocationAndPresenceModule instance,
      Application application, LocationProvider locationProvider,
      ResourceRepository resourceRepository) {
    // Only the returned PresenceProvider is checked; a null becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesPresence(application, locationProvider, resourceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
