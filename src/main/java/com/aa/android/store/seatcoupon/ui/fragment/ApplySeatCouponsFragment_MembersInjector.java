/*
 * Sets the view-model factory field of ApplySeatCouponsFragment from a Dagger provider, calling
 * the provider once per injection.
 */
package com.aa.android.store.seatcoupon.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplySeatCouponsFragment_MembersInjector implements MembersInjector<ApplySeatCouponsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ApplySeatCouponsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ApplySeatCouponsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ApplySeatCouponsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ApplySeatCouponsFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * A direct field assignment on a public field. The fragment reads this field in onCreate to
   * build its view model, so injection must happen before then.
   */
  public static void injectViewModelFactory(ApplySeatCouponsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
