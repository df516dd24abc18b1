/*
 * Dagger members injector that gives an AActivity its ViewModelProvider.Factory, asking the
 * provider again on every injectMembers call.
 */
package com.aa.android.compose_ui.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AActivity_MembersInjector implements MembersInjector<AActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so generated components can set the field alone; it writes the field directly, so
   * viewModelFactory must not be private in AActivity, and a null is stored as is.
   */
  public static void injectViewModelFactory(AActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
