/*
 * Sets the view model factory on UpgradeRequestViewFragment: create wraps a Provider, and
 * injectMembers takes one factory from it on each call and writes it to the fragment's public
 * field.
 */
package com.aa.android.upgrades.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeRequestViewFragment_MembersInjector implements MembersInjector<UpgradeRequestViewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UpgradeRequestViewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UpgradeRequestViewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UpgradeRequestViewFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UpgradeRequestViewFragment instance) {
    // Calls get() once per injection; whether instances are shared depends on how the Provider is
    // bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and public, so UpgradeStatusConfirmationFragment_MembersInjector can reuse it to set
   * the same inherited field on its subclass instances.
   */
  public static void injectViewModelFactory(UpgradeRequestViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
