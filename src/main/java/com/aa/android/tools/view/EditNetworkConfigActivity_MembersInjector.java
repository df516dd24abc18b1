/*
 * Injects a ViewModelProvider.Factory into EditNetworkConfigActivity for Dagger. The provider is
 * kept from construction, and each injectMembers call takes a factory from it and assigns it to
 * the activity's viewModelFactory field. The static injectViewModelFactory does the same
 * assignment with a factory it is given.
 */
package com.aa.android.tools.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNetworkConfigActivity_MembersInjector implements MembersInjector<EditNetworkConfigActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditNetworkConfigActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditNetworkConfigActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditNetworkConfigActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditNetworkConfigActivity instance) {
    // The provider's get is called at each injection, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EditNetworkConfigActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
