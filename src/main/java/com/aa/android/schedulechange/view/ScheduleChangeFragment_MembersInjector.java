/*
 * Sets the view-model factory of a ScheduleChangeFragment. injectMembers takes one factory from
 * the held Provider on each call and hands it to the static injectViewModelFactory, which writes
 * it into the fragment's viewModelFactory field; create wraps a provider in a new injector.
 */
package com.aa.android.schedulechange.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleChangeFragment_MembersInjector implements MembersInjector<ScheduleChangeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ScheduleChangeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScheduleChangeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ScheduleChangeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScheduleChangeFragment instance) {
    // The provider is asked anew for every fragment injected, so its scope decides whether
    // fragments share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ScheduleChangeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
