/*
 * Dagger member injector that sets AmericanActivity's two @Inject fields, taking one value from
 * each Provider per injectMembers call. It must run before onCreate, because onCreate creates the
 * decommission view model only when viewModelFactory is already set.
 */
package com.aa.android.ui.american.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmericanActivity_MembersInjector implements MembersInjector<AmericanActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public AmericanActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<AmericanActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new AmericanActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  @Override
  public void injectMembers(AmericanActivity instance) {
    // The factory is injected before the event utilities.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventUtils(instance, eventUtilsProvider.get());
  }

  /**
   * The static setters let the fields be set without a Provider instance.
   */
  public static void injectViewModelFactory(AmericanActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventUtils(AmericanActivity instance, EventUtils eventUtils) {
    instance.eventUtils = eventUtils;
  }
}
