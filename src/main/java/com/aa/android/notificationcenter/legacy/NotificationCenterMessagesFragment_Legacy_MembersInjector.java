/*
 * Dagger members injector for the messages fragment that sets its viewModelFactory field. Each
 * injectMembers call obtains a factory from the provider held since construction and hands it to
 * the static injectViewModelFactory, which writes it into the fragment.
 */
package com.aa.android.notificationcenter.legacy;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCenterMessagesFragment_Legacy_MembersInjector implements MembersInjector<NotificationCenterMessagesFragment_Legacy> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationCenterMessagesFragment_Legacy_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationCenterMessagesFragment_Legacy> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationCenterMessagesFragment_Legacy_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationCenterMessagesFragment_Legacy instance) {
    // Each call reads the provider again, so sharing of factory instances follows the provider's
    // own scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationCenterMessagesFragment_Legacy instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write; the field must be accessible (non-private) from this package for this to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
