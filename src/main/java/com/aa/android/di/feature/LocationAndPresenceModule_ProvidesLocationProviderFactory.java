/*
 * Builds a LocationProvider for Dagger from an Application and a LocationPermissions;
 * LocationAndPresenceModule_ProvidesLocationPermissionsFactory produces the second type. get()
 * resolves both providers, passes them to the module's providesLocationProvider and rejects a null
 * result.
 */
package com.aa.android.di.feature;

import android.app.Application;

import com.aa.android.location.LocationPermissions;
import com.aa.android.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationAndPresenceModule_ProvidesLocationProviderFactory implements Factory<LocationProvider> {
  private final LocationAndPresenceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Queried once per get(); if it is backed by a factory that caches nothing, each
   * LocationProvider also receives a newly built LocationPermissions.
   */
  private final Provider<LocationPermissions> locationPermissionsProvider;

  public LocationAndPresenceModule_ProvidesLocationProviderFactory(LocationAndPresenceModule module,
      Provider<Application> applicationProvider,
      Provider<LocationPermissions> locationPermissionsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.locationPermissionsProvider = locationPermissionsProvider;
  }

  @Override
  public LocationProvider get() {
    return provideInstance(module, applicationProvider, locationPermissionsProvider);
  }

  public static LocationAndPresenceModule_ProvidesLocationProviderFactory create(
      LocationAndPresenceModule module, Provider<Application> applicationProvider,
      Provider<LocationPermissions> locationPermissionsProvider) {
    return new LocationAndPresenceModule_ProvidesLocationProviderFactory(module, applicationProvider, locationPermissionsProvider);
  }

  public static LocationProvider provideInstance(LocationAndPresenceModule module,
      Provider<Application> applicationProvider,
      Provider<LocationPermissions> locationPermissionsProvider) {
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // LocationPermissions provider. An exception from either stops before the module method runs.
    return proxyProvidesLocationProvider(module, applicationProvider.get(), locationPermissionsProvider.get());
  }

  public static LocationProvider proxyProvidesLocationProvider(LocationAndPresenceModule instance,
      Application application, LocationPermissions locationPermissions) {
    // A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLocationProvider(application, locationPermissions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
