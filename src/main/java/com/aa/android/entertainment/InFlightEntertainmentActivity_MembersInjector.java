/*
 * Stores a provider for the view-model factory and one for EventUtils, then on injection sets both
 * values on an InFlightEntertainmentActivity. It delegates to AmericanActivity_MembersInjector, so
 * the target fields are the ones that helper writes.
 */
package com.aa.android.entertainment;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InFlightEntertainmentActivity_MembersInjector implements MembersInjector<InFlightEntertainmentActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public InFlightEntertainmentActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public void injectMembers(InFlightEntertainmentActivity instance) {
    // get() is called on every injectMembers call, so whether each activity receives a new or a
    // shared object depends on the provider. The factory is injected before EventUtils.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }

  public static MembersInjector<InFlightEntertainmentActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // Every call returns a new injector around the given providers.
    return new InFlightEntertainmentActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }
}
