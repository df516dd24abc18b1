/*
 * Sets the view-model factory field on a PrepaidBagSelectionActivityV2 through Dagger's
 * MembersInjector contract. The injector keeps a Provider, and injectMembers asks it for one
 * factory and passes that to the static setter, which writes the activity's field.
 */
package com.aa.android.bags.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidBagSelectionActivityV2_MembersInjector implements MembersInjector<PrepaidBagSelectionActivityV2> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PrepaidBagSelectionActivityV2_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PrepaidBagSelectionActivityV2> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PrepaidBagSelectionActivityV2_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrepaidBagSelectionActivityV2 instance) {
    // The provider is queried on each call, so every injected activity gets whatever it supplies
    // at that moment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(PrepaidBagSelectionActivityV2 instance,
                                             ViewModelProvider.Factory mViewModelFactory) {
    // Plain field write from another class, so the field must stay non-private and in this
    // package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
