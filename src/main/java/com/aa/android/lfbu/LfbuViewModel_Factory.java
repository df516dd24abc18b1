/*
 * Dagger factory that creates LfbuViewModel instances with their three injected fields filled. get
 * and provideInstance call the no-argument constructor, fetch a value from each provider and
 * assign it through the members injector's static setters, so the instance is fully injected
 * before it is returned. create wraps the providers in a new factory, and newLfbuViewModel returns
 * an instance with no fields injected.
 */
package com.aa.android.lfbu;

import com.aa.android.event.EventUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LfbuViewModel_Factory implements Factory<LfbuViewModel> {
  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  public LfbuViewModel_Factory(Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    this.eventUtilsProvider = eventUtilsProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  @Override
  public LfbuViewModel get() {
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    return provideInstance(eventUtilsProvider, mPaymentManagerProvider, reservationRepositoryProvider);
  }

  public static LfbuViewModel provideInstance(Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    LfbuViewModel instance = new LfbuViewModel();
    LfbuViewModel_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    LfbuViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    LfbuViewModel_MembersInjector.injectReservationRepository(instance, reservationRepositoryProvider.get());
    return instance;
  }

  public static LfbuViewModel_Factory create(Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    return new LfbuViewModel_Factory(eventUtilsProvider, mPaymentManagerProvider, reservationRepositoryProvider);
  }

  /**
   * Leaves every injected field null, so the caller must inject them before using the view model.
   */
  public static LfbuViewModel newLfbuViewModel() {
    return new LfbuViewModel();
  }
}
