/*
 * Dagger factory that builds the view model from a repository provider. get forwards the stored
 * provider to the static provideInstance, which pulls a repository and passes it to the view model
 * constructor; newNotificationCenterViewModel_Legacy is the variant that takes an already built
 * repository.
 */
package com.aa.android.notificationcenter.legacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCenterViewModel_Legacy_Factory implements Factory<NotificationCenterViewModel_Legacy> {
  private final Provider<NotificationCenterRepository_Legacy> repositoryProvider;

  public NotificationCenterViewModel_Legacy_Factory(
      Provider<NotificationCenterRepository_Legacy> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationCenterViewModel_Legacy get() {
    // A new view model is created on every get; only the repository may be shared, depending on
    // its provider.
    return provideInstance(repositoryProvider);
  }

  public static NotificationCenterViewModel_Legacy_Factory create(
      Provider<NotificationCenterRepository_Legacy> repositoryProvider) {
    return new NotificationCenterViewModel_Legacy_Factory(repositoryProvider);
  }

  public static NotificationCenterViewModel_Legacy provideInstance(
      Provider<NotificationCenterRepository_Legacy> repositoryProvider) {
    // The repository is resolved at this moment, not when the factory was created.
    return new NotificationCenterViewModel_Legacy(repositoryProvider.get());
  }

  public static NotificationCenterViewModel_Legacy newNotificationCenterViewModel_Legacy(
      NotificationCenterRepository_Legacy repository) {
    return new NotificationCenterViewModel_Legacy(repository);
  }
}
