/*
 * Gives a PrepaidBagSelectionActivity its view-model factory through Dagger's MembersInjector
 * contract. injectMembers pulls one factory from the stored Provider and hands it to the static
 * setter. Dagger or a test can also call that setter directly with a factory of its own.
 */
package com.aa.android.bags.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidBagSelectionActivity_MembersInjector implements MembersInjector<PrepaidBagSelectionActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PrepaidBagSelectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PrepaidBagSelectionActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PrepaidBagSelectionActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrepaidBagSelectionActivity instance) {
    // Each call asks the provider again, so nothing is cached here between activity instances.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(PrepaidBagSelectionActivity instance,
                                             ViewModelProvider.Factory mViewModelFactory) {
    // Direct assignment needs the field to be non-private and in this package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
