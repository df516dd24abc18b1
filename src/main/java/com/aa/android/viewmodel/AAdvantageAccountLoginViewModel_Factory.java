package com.aa.android.viewmodel;

import com.aa.android.util.EventUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AAdvantageAccountLoginViewModel_Factory implements Factory<AAdvantageAccountLoginViewModel> {
  private final Provider<EventUtils> mEventUtilsProvider;

  public AAdvantageAccountLoginViewModel_Factory(Provider<EventUtils> mEventUtilsProvider) {
    this.mEventUtilsProvider = mEventUtilsProvider;
  }

  @Override
  public AAdvantageAccountLoginViewModel get() {
    // The instance is built without its EventUtils, which is set by field injection just after, so
    // the constructor cannot rely on mEventUtils.
    AAdvantageAccountLoginViewModel instance = newAAdvantageAccountLoginViewModel();
    // Each get() call asks the provider again, so each view model receives whatever the provider
    // returns at that moment.
    AAdvantageAccountLoginViewModel_MembersInjector.injectMEventUtils(instance, mEventUtilsProvider.get());
    return instance;
  }

  public static AAdvantageAccountLoginViewModel_Factory create(
      Provider<EventUtils> mEventUtilsProvider) {
    return new AAdvantageAccountLoginViewModel_Factory(mEventUtilsProvider);
  }

  public static AAdvantageAccountLoginViewModel newAAdvantageAccountLoginViewModel() {
    return new AAdvantageAccountLoginViewModel();
  }
}
