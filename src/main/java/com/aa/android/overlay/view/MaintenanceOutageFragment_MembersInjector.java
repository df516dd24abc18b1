/*
 * Dagger members injector that fills the fragment's package-private viewModelFactory field.
 * injectMembers takes a value from the provider on each call, and the static
 * injectViewModelFactory does the assignment. It must run before the fragment's onCreate, which
 * uses the factory to obtain its view model.
 */
package com.aa.android.overlay.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceOutageFragment_MembersInjector implements MembersInjector<MaintenanceOutageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MaintenanceOutageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MaintenanceOutageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MaintenanceOutageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceOutageFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MaintenanceOutageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
