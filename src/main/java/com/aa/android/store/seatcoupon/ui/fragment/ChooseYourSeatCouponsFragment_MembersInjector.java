/*
 * Sets the view model factory of a ChooseYourSeatCouponsFragment from a provider. Each
 * injectMembers call asks the provider for a fresh factory and hands it to the static
 * injectViewModelFactory, which callers that already hold a factory can also use directly.
 */
package com.aa.android.store.seatcoupon.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseYourSeatCouponsFragment_MembersInjector implements MembersInjector<ChooseYourSeatCouponsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChooseYourSeatCouponsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ChooseYourSeatCouponsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ChooseYourSeatCouponsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChooseYourSeatCouponsFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ChooseYourSeatCouponsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
