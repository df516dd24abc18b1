/*
 * Dagger members injector that fills the fragment's viewModelFactory field. injectMembers takes a
 * factory from the stored provider and passes it to the static injectViewModelFactory, which does
 * the plain field assignment; create is the static way to build the injector.
 */
package com.aa.android.notificationcenter.legacy;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCenterFragment2_Legacy_MembersInjector implements MembersInjector<NotificationCenterFragment2_Legacy> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationCenterFragment2_Legacy_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationCenterFragment2_Legacy> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationCenterFragment2_Legacy_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationCenterFragment2_Legacy instance) {
    // The provider is asked on every injection, so whether fragments share one factory depends on
    // the provider passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationCenterFragment2_Legacy instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so it must stay non-private and visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
