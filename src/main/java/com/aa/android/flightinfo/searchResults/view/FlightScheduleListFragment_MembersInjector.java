/*
 * Injects this fragment's ViewModelProvider.Factory for Dagger. injectMembers takes a factory from
 * the provider on each call and writes it, through injectViewModelFactory, into the fragment's
 * package-private viewModelFactory field. This has to happen before the fragment's onCreateView,
 * which builds its view model from that field.
 */
package com.aa.android.flightinfo.searchResults.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightScheduleListFragment_MembersInjector implements MembersInjector<FlightScheduleListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FlightScheduleListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FlightScheduleListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FlightScheduleListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FlightScheduleListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FlightScheduleListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
