/*
 * Dagger members injector that sets the purchase edit fragment's view model factory field.
 * injectMembers takes a value from the stored provider on each call and passes it to the static
 * injectViewModelFActory, which assigns the package-private field. This has to happen before the
 * fragment's onCreate reads the field.
 */
package com.aa.android.store.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseEditFragment_MembersInjector implements MembersInjector<PurchaseEditFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFActoryProvider;

  public PurchaseEditFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFActoryProvider) {
    this.viewModelFActoryProvider = viewModelFActoryProvider;
  }

  public static MembersInjector<PurchaseEditFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFActoryProvider) {
    return new PurchaseEditFragment_MembersInjector(viewModelFActoryProvider);
  }

  @Override
  public void injectMembers(PurchaseEditFragment instance) {
    injectViewModelFActory(instance, viewModelFActoryProvider.get());
  }

  public static void injectViewModelFActory(PurchaseEditFragment instance,
      ViewModelProvider.Factory viewModelFActory) {
    instance.viewModelFActory = viewModelFActory;
  }
}
