/*
 * Dagger member injector for FlightNumberTabFragment. It writes the package-visible
 * viewModelFactory field, which onCreateView needs to obtain the view model.
 */
package com.aa.android.flightinfo.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightNumberTabFragment_MembersInjector implements MembersInjector<FlightNumberTabFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FlightNumberTabFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FlightNumberTabFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FlightNumberTabFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FlightNumberTabFragment instance) {
    // The provider is asked for a factory once per injection, so this runs whenever Dagger injects
    // a fragment instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FlightNumberTabFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, allowed because viewModelFactory is package-private and this class
    // shares the package.
    instance.viewModelFactory = viewModelFactory;
  }
}
