/*
 * Fills HazmatActivity's viewModelFactory field. injectMembers takes a factory from the provider
 * on each call and passes it to the static injectViewModelFactory, which assigns the field
 * directly, so that field must be visible from this package.
 */
package com.aa.android.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HazmatActivity_MembersInjector implements MembersInjector<HazmatActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HazmatActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HazmatActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HazmatActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HazmatActivity instance) {
    // The provider is queried here, at injection time, not when this injector is created.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HazmatActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
