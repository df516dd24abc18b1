/*
 * Dagger factory for the repository, which needs no dependencies, so create hands out one shared
 * instance of this stateless factory. Each get call goes through provideInstance and builds a new
 * repository; newNotificationCenterRepository_Legacy performs the same construction directly.
 */
package com.aa.android.notificationcenter.legacy;

import dagger.internal.Factory;

public final class NotificationCenterRepository_Legacy_Factory implements Factory<NotificationCenterRepository_Legacy> {
  /**
   * One instance suffices because the factory holds no fields.
   */
  private static final NotificationCenterRepository_Legacy_Factory INSTANCE = new NotificationCenterRepository_Legacy_Factory();

  @Override
  public NotificationCenterRepository_Legacy get() {
    return provideInstance();
  }

  public static NotificationCenterRepository_Legacy_Factory create() {
    return INSTANCE;
  }

  public static NotificationCenterRepository_Legacy provideInstance() {
    return new NotificationCenterRepository_Legacy();
  }

  public static NotificationCenterRepository_Legacy newNotificationCenterRepository_Legacy() {
    return new NotificationCenterRepository_Legacy();
  }
}
