/*
 * Produces a NearbyAirportProvider by resolving an Application, a LocationProvider and a
 * ResourceRepository, handing all three to LocationAndPresenceModule.providesNearbyAirportProvider
 * and refusing a null result. LocationAndPresenceModule_ProvidesLocationProviderFactory builds the
 * LocationProvider argument's type.
 */
package com.aa.android.di.feature;

import android.app.Application;

import com.aa.android.flightinfo.search.view.NearbyAirportProvider;
import com.aa.android.location.LocationProvider;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationAndPresenceModule_ProvidesNearbyAirportProviderFactory implements Factory<NearbyAirportProvider> {
  private final LocationAndPresenceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * This lacks the Provider suffix the other fields use, but it is a Provider<LocationProvider>
   * like them and is queried on each get().
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  public LocationAndPresenceModule_ProvidesNearbyAirportProviderFactory(
      LocationAndPresenceModule module, Provider<Application> applicationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.locationProvider = locationProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public NearbyAirportProvider get() {
    return provideInstance(module, applicationProvider, locationProvider, resourceRepositoryProvider);
  }

  /**
   * Equivalent to the constructor; both keep the four references as given.
   */
  public static LocationAndPresenceModule_ProvidesNearbyAirportProviderFactory create(
      LocationAndPresenceModule module, Provider<Application> applicationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new LocationAndPresenceModule_ProvidesNearbyAirportProviderFactory(module, applicationProvider, locationProvider, resourceRepositoryProvider);
  }

  public static NearbyAirportProvider provideInstance(LocationAndPresenceModule module,
      Provider<Application> applicationProvider, Provider<LocationProvider> locationProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    // Arguments are fetched left to right: Application, then LocationProvider, then
    // ResourceRepository. The first provider to throw stops the rest and the module call.
    return proxyProvidesNearbyAirportProvider(module, applicationProvider.get(), locationProvider.get(), resourceRepositoryProvider.get());
  }

  public static NearbyAirportProvider proxyProvidesNearbyAirportProvider(
      LocationAndPresenceModule instance, Application application,
      LocationProvider locationProvider, ResourceRepository resourceRepository) {
    // A null from the module method throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesNearbyAirportProvider(application, locationProvider, resourceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
