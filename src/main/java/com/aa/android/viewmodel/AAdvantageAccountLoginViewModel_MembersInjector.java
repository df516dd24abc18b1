/*
 * Fills the two view model fields that the constructor does not take. injectMembers fetches a
 * value from each provider and passes it to the static setters. The factory calls those setters
 * directly with values it has already fetched.
 */
package com.aa.android.viewmodel;

import com.aa.android.event.EventUtils;
import com.aa.data2.airship.AirshipMSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the view model's injected fields (event publisher and the messaging-service repository).
 */
public final class AAdvantageAccountLoginViewModel_MembersInjector implements MembersInjector<AAdvantageAccountLoginViewModel> {
  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<AirshipMSRepository> airshipMSRepositoryProvider;

  public AAdvantageAccountLoginViewModel_MembersInjector(Provider<EventUtils> mEventUtilsProvider,
      Provider<AirshipMSRepository> airshipMSRepositoryProvider) {
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.airshipMSRepositoryProvider = airshipMSRepositoryProvider;
  }

  public static MembersInjector<AAdvantageAccountLoginViewModel> create(
      Provider<EventUtils> mEventUtilsProvider, Provider<AirshipMSRepository> airshipMSRepositoryProvider) {
    return new AAdvantageAccountLoginViewModel_MembersInjector(mEventUtilsProvider, airshipMSRepositoryProvider);
  }

  /**
   * Fetches fresh values on each call and overwrites whatever the fields held before.
   */
  @Override
  public void injectMembers(AAdvantageAccountLoginViewModel instance) {
    injectMEventUtils(instance, mEventUtilsProvider.get());
    injectAirshipMSRepository(instance, airshipMSRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package; a null argument is
   * stored without a check.
   */
  public static void injectMEventUtils(AAdvantageAccountLoginViewModel instance, EventUtils mEventUtils) {
    instance.mEventUtils = mEventUtils;
  }

  public static void injectAirshipMSRepository(AAdvantageAccountLoginViewModel instance,
      AirshipMSRepository airshipMSRepository) {
    // Same direct write as injectMEventUtils; the two setters do not depend on each other, so
    // their order does not matter.
    instance.airshipMSRepository = airshipMSRepository;
  }
}
