/*
 * Builds CheckinReminderManager instances for Dagger injection, in the same way as the strings
 * handler factory. get() resolves a CheckinNotificationStringsHandler from the held provider and
 * hands it to the manager's constructor, so requesting a manager also builds its strings handler
 * first.
 */
package com.aa.android.model.checkinreminder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinReminderManager_Factory implements Factory<CheckinReminderManager> {
  private final Provider<CheckinNotificationStringsHandler> stringsHandlerProvider;

  public CheckinReminderManager_Factory(
      Provider<CheckinNotificationStringsHandler> stringsHandlerProvider) {
    this.stringsHandlerProvider = stringsHandlerProvider;
  }

  @Override
  public CheckinReminderManager get() {
    return provideInstance(stringsHandlerProvider);
  }

  public static CheckinReminderManager_Factory create(
      Provider<CheckinNotificationStringsHandler> stringsHandlerProvider) {
    return new CheckinReminderManager_Factory(stringsHandlerProvider);
  }

  public static CheckinReminderManager newCheckinReminderManager(
      CheckinNotificationStringsHandler stringsHandler) {
    return new CheckinReminderManager(stringsHandler);
  }

  public static CheckinReminderManager provideInstance(
      Provider<CheckinNotificationStringsHandler> stringsHandlerProvider) {
    // Each call constructs a new manager; this factory keeps no cached instance.
    return new CheckinReminderManager(stringsHandlerProvider.get());
  }
}
