package com.aa.android.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected view model factory into the activity's field. The provider is queried once
 * on each injectMembers call.
 */
public final class AAdvantageAccountLoginActivity_MembersInjector implements MembersInjector<AAdvantageAccountLoginActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AAdvantageAccountLoginActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AAdvantageAccountLoginActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AAdvantageAccountLoginActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AAdvantageAccountLoginActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * This is static, so a factory that was already obtained can be assigned without a provider.
   */
  public static void injectMViewModelFactory(AAdvantageAccountLoginActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
