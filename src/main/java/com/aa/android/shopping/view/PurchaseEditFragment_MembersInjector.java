/*
 * Sets the view-model factory field of an already created PurchaseEditFragment from a Provider, so
 * Dagger fills that field after construction rather than through a constructor.
 */
package com.aa.android.shopping.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseEditFragment_MembersInjector implements MembersInjector<PurchaseEditFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PurchaseEditFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PurchaseEditFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PurchaseEditFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PurchaseEditFragment instance) {
    // Each call asks the provider for a factory, so whether several fragments share one factory
    // depends on the provider's scoping.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(PurchaseEditFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
