/*
 * Sets the view model factory on UpgradeStatusConfirmationFragment by taking one value from its
 * Provider per call.
 */
package com.aa.android.upgrades.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeStatusConfirmationFragment_MembersInjector implements MembersInjector<UpgradeStatusConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UpgradeStatusConfirmationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UpgradeStatusConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UpgradeStatusConfirmationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UpgradeStatusConfirmationFragment instance) {
    // Reuses the parent fragment's static setter, because the field is declared in
    // UpgradeRequestViewFragment and inherited here.
    UpgradeRequestViewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
