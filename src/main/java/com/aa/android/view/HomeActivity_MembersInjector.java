/*
 * Fills five fields of a HomeActivity with objects taken from Dagger providers. The constructor,
 * or the static create method, stores one provider per field. injectMembers then calls get on each
 * provider in a fixed order and passes each result to a static setter that assigns the matching
 * activity field directly. The static setters can also be called alone to set a single field.
 * Providers are kept rather than values, so every injectMembers call asks each provider again.
 */
package com.aa.android.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.model.payment.manager.PaymentManager;
import com.aa.android.util.EventUtils;
import com.aa.android.util.HomeActionDrawerHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Each provider field is final and set only in the constructor; no null check is made, so a null
   * provider fails only when injectMembers calls get on it.
   */
  private final Provider<HomeActionDrawerHelper> mHomeActionDrawerHelperProvider;

  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  public HomeActivity_MembersInjector(
      Provider<HomeActionDrawerHelper> mHomeActionDrawerHelperProvider,
      Provider<EventUtils> mEventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ViewModelProvider.Factory> mFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.mHomeActionDrawerHelperProvider = mHomeActionDrawerHelperProvider;
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
    this.mFactoryProvider = mFactoryProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  /**
   * Does the same as calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<HomeActionDrawerHelper> mHomeActionDrawerHelperProvider,
      Provider<EventUtils> mEventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ViewModelProvider.Factory> mFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new HomeActivity_MembersInjector(mHomeActionDrawerHelperProvider, mEventUtilsProvider, mPaymentManagerProvider, mFactoryProvider, mDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each field is assigned as soon as its provider returns, so if a later get throws, the
    // earlier fields stay set and the rest keep their old values.
    injectMHomeActionDrawerHelper(instance, mHomeActionDrawerHelperProvider.get());
    injectMEventUtils(instance, mEventUtilsProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * The static setters write straight into the activity's fields, so those fields must be visible
   * from this package.
   */
  public static void injectMHomeActionDrawerHelper(HomeActivity instance,
      HomeActionDrawerHelper mHomeActionDrawerHelper) {
    instance.mHomeActionDrawerHelper = mHomeActionDrawerHelper;
  }

  public static void injectMEventUtils(HomeActivity instance, EventUtils mEventUtils) {
    instance.mEventUtils = mEventUtils;
  }

  public static void injectMPaymentManager(HomeActivity instance, PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }

  public static void injectMFactory(HomeActivity instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMDispatchingAndroidInjector(HomeActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
