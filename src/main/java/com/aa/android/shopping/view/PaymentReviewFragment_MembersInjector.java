/*
 * Gives a PaymentReviewFragment its view-model factory. injectMembers pulls a factory from the
 * stored Provider on each call and hands it to the static injectMViewModelFactory, which assigns
 * the fragment's mViewModelFactory field.
 */
package com.aa.android.shopping.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentReviewFragment_MembersInjector implements MembersInjector<PaymentReviewFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PaymentReviewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PaymentReviewFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PaymentReviewFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentReviewFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(PaymentReviewFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // The direct assignment needs mViewModelFactory to be reachable from this package, so that
    // field cannot be private.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
