/*
 * Injects a SameDayFlightChangeActivity with a ViewModelProvider.Factory and an EventUtils, each
 * taken from its own provider at injection time. This class sets no fields itself; injectMembers
 * passes both values to the static methods of AmericanActivity_MembersInjector, so the injected
 * members are the ones that injector handles.
 */
package com.aa.android.sdfc;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameDayFlightChangeActivity_MembersInjector implements MembersInjector<SameDayFlightChangeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public SameDayFlightChangeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<SameDayFlightChangeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new SameDayFlightChangeActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  @Override
  public void injectMembers(SameDayFlightChangeActivity instance) {
    // Each injectMembers call queries both providers afresh, the factory first and then
    // EventUtils.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
