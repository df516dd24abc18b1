/*
 * Injects a SameDayFlightChangeNewFlightsActivity with a ViewModelProvider.Factory and an
 * EventUtils from two providers. The providers are stored at construction, directly or through
 * create, and read only when injectMembers runs, which forwards each value to the static injectors
 * of AmericanActivity_MembersInjector rather than setting fields in this class.
 */
package com.aa.android.sdfc;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameDayFlightChangeNewFlightsActivity_MembersInjector implements MembersInjector<SameDayFlightChangeNewFlightsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public SameDayFlightChangeNewFlightsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<SameDayFlightChangeNewFlightsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new SameDayFlightChangeNewFlightsActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  @Override
  public void injectMembers(SameDayFlightChangeNewFlightsActivity instance) {
    // Both providers are queried again on every injectMembers call, the factory first and then
    // EventUtils.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
