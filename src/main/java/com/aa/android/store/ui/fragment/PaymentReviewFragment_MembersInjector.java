/*
 * Dagger members injector for the payment review fragment that writes three injected fields: the
 * view model factory, the event utilities and the Google Pay API. injectMembers fetches a value
 * from each stored provider on every call and passes it to the matching static inject method,
 * which assigns the package-private field with no checks. The static methods can also be called on
 * their own to set a single field.
 */
package com.aa.android.store.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.store.GooglePayApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentReviewFragment_MembersInjector implements MembersInjector<PaymentReviewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<GooglePayApi> googlePayApiProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public PaymentReviewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider, Provider<GooglePayApi> googlePayApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.googlePayApiProvider = googlePayApiProvider;
  }

  public static MembersInjector<PaymentReviewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider, Provider<GooglePayApi> googlePayApiProvider) {
    return new PaymentReviewFragment_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, googlePayApiProvider);
  }

  @Override
  public void injectMembers(PaymentReviewFragment instance) {
    // Fields are assigned in this order, so a provider that throws leaves the later fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventUtils(instance, eventUtilsProvider.get());
    injectGooglePayApi(instance, googlePayApiProvider.get());
  }

  public static void injectViewModelFactory(PaymentReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventUtils(PaymentReviewFragment instance, EventUtils eventUtils) {
    instance.eventUtils = eventUtils;
  }

  public static void injectGooglePayApi(PaymentReviewFragment instance, GooglePayApi googlePayApi) {
    instance.googlePayApi = googlePayApi;
  }
}
