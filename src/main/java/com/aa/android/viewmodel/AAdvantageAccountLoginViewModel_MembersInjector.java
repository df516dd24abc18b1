package com.aa.android.viewmodel;

import com.aa.android.util.EventUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AAdvantageAccountLoginViewModel_MembersInjector implements MembersInjector<AAdvantageAccountLoginViewModel> {
  private final Provider<EventUtils> mEventUtilsProvider;

  public AAdvantageAccountLoginViewModel_MembersInjector(
      Provider<EventUtils> mEventUtilsProvider) {
    this.mEventUtilsProvider = mEventUtilsProvider;
  }

  public static MembersInjector<AAdvantageAccountLoginViewModel> create(
      Provider<EventUtils> mEventUtilsProvider) {
    return new AAdvantageAccountLoginViewModel_MembersInjector(mEventUtilsProvider);
  }

  @Override
  public void injectMembers(AAdvantageAccountLoginViewModel instance) {
    // The provider is queried on every injection rather than once at construction.
    injectMEventUtils(instance, mEventUtilsProvider.get());
  }

  /**
   * Writes the field directly, so mEventUtils must stay non-private and visible in this package;
   * the factory reuses this method after construction.
   */
  public static void injectMEventUtils(AAdvantageAccountLoginViewModel instance,
      EventUtils mEventUtils) {
    instance.mEventUtils = mEventUtils;
  }
}
