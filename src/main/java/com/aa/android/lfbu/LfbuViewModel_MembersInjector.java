/*
 * Dagger members injector that assigns the event utilities, payment manager and reservation
 * repository to an existing LfbuViewModel. injectMembers fetches one value from each stored
 * provider and passes it to a static setter. The factory also calls these setters directly. They
 * write fields that are public or package-private, which is why this class sits in the same
 * package.
 */
package com.aa.android.lfbu;

import com.aa.android.event.EventUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.data2.reservation.ReservationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LfbuViewModel_MembersInjector implements MembersInjector<LfbuViewModel> {
  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  public LfbuViewModel_MembersInjector(Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    this.eventUtilsProvider = eventUtilsProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  @Override
  public void injectMembers(LfbuViewModel instance) {
    // Order is free here: each setter writes one independent field and none reads another.
    injectEventUtils(instance, eventUtilsProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
    injectReservationRepository(instance, reservationRepositoryProvider.get());
  }

  public static MembersInjector<LfbuViewModel> create(Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    return new LfbuViewModel_MembersInjector(eventUtilsProvider, mPaymentManagerProvider, reservationRepositoryProvider);
  }

  public static void injectEventUtils(LfbuViewModel instance, EventUtils eventUtils) {
    // Plain field assignment with no null check, so a null provider value is stored as is.
    instance.eventUtils = eventUtils;
  }

  public static void injectMPaymentManager(LfbuViewModel instance, PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }

  public static void injectReservationRepository(LfbuViewModel instance,
      ReservationRepository reservationRepository) {
    instance.reservationRepository = reservationRepository;
  }
}
