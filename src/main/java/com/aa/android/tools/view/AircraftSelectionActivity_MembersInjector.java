/*
 * Supplies the activity's dependencies. It holds one provider per dependency, and each
 * injectMembers call takes a fresh get() from both providers and passes the results to
 * AmericanActivity_MembersInjector's static injectors. Injection must happen before onCreate,
 * which reads viewModelFactory.
 */
package com.aa.android.tools.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AircraftSelectionActivity_MembersInjector implements
        MembersInjector<AircraftSelectionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public AircraftSelectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AircraftSelectionActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<EventUtils> eventUtilsProvider
      ) {
    return new AircraftSelectionActivity_MembersInjector(viewModelFactoryProvider,
        eventUtilsProvider);
  }

  @Override
  public void injectMembers(AircraftSelectionActivity instance) {
    // Calling get() on every injection leaves it to each provider whether instances are shared
    // across activities.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
