/*
 * Dagger member injector for AirportTabFragment. It writes the package-visible flightComponent
 * field from a provider, which has to happen before onCreate uses that field.
 */
package com.aa.android.flightinfo.search.view;

import com.aa.android.flightinfo.repository.FlifoComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportTabFragment_MembersInjector implements MembersInjector<AirportTabFragment> {
  private final Provider<FlifoComponent> flightComponentProvider;

  public AirportTabFragment_MembersInjector(Provider<FlifoComponent> flightComponentProvider) {
    this.flightComponentProvider = flightComponentProvider;
  }

  public static MembersInjector<AirportTabFragment> create(
      Provider<FlifoComponent> flightComponentProvider) {
    return new AirportTabFragment_MembersInjector(flightComponentProvider);
  }

  @Override
  public void injectMembers(AirportTabFragment instance) {
    // Calls the provider's get once per injection. Whether that yields a shared or a new component
    // depends on how the provider is bound.
    injectFlightComponent(instance, flightComponentProvider.get());
  }

  public static void injectFlightComponent(AirportTabFragment instance,
      FlifoComponent flightComponent) {
    // This is a direct field write, which works because the field is package-private and this
    // class is in the same package.
    instance.flightComponent = flightComponent;
  }
}
