/*
 * Fills the two injected fields of a PurchaseActivity. The constructor (or create) stores one
 * provider per field. injectMembers asks each provider for a value and hands it to the matching
 * static setter, which writes the field directly. The setters can also be called on their own with
 * a ready value.
 */
package com.aa.android.shopping.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public PurchaseActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PurchaseActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new PurchaseActivity_MembersInjector(
        mViewModelFactoryProvider, mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Each injection calls get() on both providers again, so a new or shared instance comes from
    // the provider's own scope.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  public static void injectMViewModelFactory(PurchaseActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Assigns with no null check, so a null factory is stored as given.
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMDispatchingAndroidInjector(PurchaseActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
