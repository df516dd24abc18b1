/*
 * Supplies LocationPermissions to Dagger by fetching the Application from its provider, passing it
 * to LocationAndPresenceModule.providesLocationPermissions and rejecting a null result.
 */
package com.aa.android.di.feature;

import android.app.Application;

import com.aa.android.location.LocationPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationAndPresenceModule_ProvidesLocationPermissionsFactory implements Factory<LocationPermissions> {
  private final LocationAndPresenceModule module;

  /**
   * Resolved on every get(). The factory keeps no instance, so two get() calls invoke the module
   * method twice.
   */
  private final Provider<Application> applicationProvider;

  public LocationAndPresenceModule_ProvidesLocationPermissionsFactory(LocationAndPresenceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationPermissions get() {
    return provideInstance(module, applicationProvider);
  }

  public static LocationAndPresenceModule_ProvidesLocationPermissionsFactory create(
      LocationAndPresenceModule module, Provider<Application> applicationProvider) {
    return new LocationAndPresenceModule_ProvidesLocationPermissionsFactory(module, applicationProvider);
  }

  /**
   * Static so callers can build the value without a factory object. The Application is passed on
   * without a null check.
   */
  public static LocationPermissions provideInstance(LocationAndPresenceModule module,
      Provider<Application> applicationProvider) {
    return proxyProvidesLocationPermissions(module, applicationProvider.get());
  }

  public static LocationPermissions proxyProvidesLocationPermissions(LocationAndPresenceModule instance,
      Application application) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLocationPermissions(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
