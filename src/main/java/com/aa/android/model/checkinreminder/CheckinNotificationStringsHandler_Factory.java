/*
 * Builds CheckinNotificationStringsHandler instances for Dagger injection. The factory holds a
 * Provider of StringsRepository, and each get() pulls a repository from it and passes it to the
 * handler's constructor. The static create and newCheckinNotificationStringsHandler methods let
 * callers get the factory, or build a handler directly from a repository they have already
 * resolved.
 */
package com.aa.android.model.checkinreminder;

import com.aa.data2.configuration.stringsapi.StringsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinNotificationStringsHandler_Factory
    implements Factory<CheckinNotificationStringsHandler> {
  private final Provider<StringsRepository> stringsRepositoryProvider;

  public CheckinNotificationStringsHandler_Factory(
      Provider<StringsRepository> stringsRepositoryProvider) {
    this.stringsRepositoryProvider = stringsRepositoryProvider;
  }

  @Override
  public CheckinNotificationStringsHandler get() {
    return provideInstance(stringsRepositoryProvider);
  }

  public static CheckinNotificationStringsHandler_Factory create(
      Provider<StringsRepository> stringsRepositoryProvider) {
    return new CheckinNotificationStringsHandler_Factory(stringsRepositoryProvider);
  }

  public static CheckinNotificationStringsHandler newCheckinNotificationStringsHandler(
      StringsRepository stringsRepository) {
    return new CheckinNotificationStringsHandler(stringsRepository);
  }

  public static CheckinNotificationStringsHandler provideInstance(
      Provider<StringsRepository> stringsRepositoryProvider) {
    // The provider is asked on every call, so whether handlers share one repository depends on how
    // that provider is scoped.
    return new CheckinNotificationStringsHandler(stringsRepositoryProvider.get());
  }
}
