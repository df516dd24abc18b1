package com.aa.android.flightinfo.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.model.payment.manager.PaymentManager;
import com.aa.android.util.EventUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns AAFlightcardActivity's injected fields from the providers given at construction.
 */
public final class AAFlightcardActivity_MembersInjector implements MembersInjector<AAFlightcardActivity> {
  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  public AAFlightcardActivity_MembersInjector(Provider<EventUtils> mEventUtilsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<AAFlightcardActivity> create(Provider<EventUtils> mEventUtilsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new AAFlightcardActivity_MembersInjector(mEventUtilsProvider, mViewModelFactoryProvider, mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(AAFlightcardActivity instance) {
    // Each provider's get() is called once per injectMembers call, in this order.
    injectMEventUtils(instance, mEventUtilsProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  /**
   * Static setters allow injecting one field directly without going through a provider.
   */
  public static void injectMEventUtils(AAFlightcardActivity instance, EventUtils mEventUtils) {
    instance.mEventUtils = mEventUtils;
  }

  public static void injectMViewModelFactory(AAFlightcardActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMPaymentManager(AAFlightcardActivity instance,
      PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }
}
