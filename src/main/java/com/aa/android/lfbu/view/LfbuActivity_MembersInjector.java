/*
 * Injects the ViewModelProvider.Factory into LfbuActivity's mViewModelFactory field. The factory
 * is taken from the Provider afresh on each injectMembers call, so whether activities share one
 * factory depends on how that Provider is bound. The static injectMViewModelFactory does the
 * assignment and can also be called directly.
 */
package com.aa.android.lfbu.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LfbuActivity_MembersInjector implements MembersInjector<LfbuActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public LfbuActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LfbuActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new LfbuActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LfbuActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(LfbuActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // A direct field write, so the field must be visible from this package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
