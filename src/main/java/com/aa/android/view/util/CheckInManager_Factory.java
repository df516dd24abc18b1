/*
 * A Dagger factory that builds a CheckInManager from four dependencies: CheckinRepository,
 * ReservationRepository, LfbuOffersRepository and RelevantFlightTranslator. It stores one provider
 * for each. get goes through provideInstance, which resolves all four at call time and passes them
 * to the CheckInManager constructor in that order.
 */
package com.aa.android.view.util;

import com.aa.android.data.lfbu.LfbuOffersRepository;
import com.aa.data2.checkin.repository.CheckinRepository;
import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInManager_Factory implements Factory<CheckInManager> {
  private final Provider<CheckinRepository> checkinRepositoryProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<LfbuOffersRepository> lfbuOffersRepositoryProvider;

  private final Provider<RelevantFlightTranslator> relevantFlightTranslatorProvider;

  public CheckInManager_Factory(Provider<CheckinRepository> checkinRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<LfbuOffersRepository> lfbuOffersRepositoryProvider,
      Provider<RelevantFlightTranslator> relevantFlightTranslatorProvider) {
    this.checkinRepositoryProvider = checkinRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.lfbuOffersRepositoryProvider = lfbuOffersRepositoryProvider;
    this.relevantFlightTranslatorProvider = relevantFlightTranslatorProvider;
  }

  @Override
  public CheckInManager get() {
    // Nothing is cached here: each get call builds a new CheckInManager and asks every provider
    // again.
    return provideInstance(checkinRepositoryProvider, reservationRepositoryProvider, lfbuOffersRepositoryProvider, relevantFlightTranslatorProvider);
  }

  public static CheckInManager_Factory create(
      Provider<CheckinRepository> checkinRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<LfbuOffersRepository> lfbuOffersRepositoryProvider,
      Provider<RelevantFlightTranslator> relevantFlightTranslatorProvider) {
    // create only stores the providers; nothing is resolved until get or provideInstance runs.
    return new CheckInManager_Factory(checkinRepositoryProvider, reservationRepositoryProvider, lfbuOffersRepositoryProvider, relevantFlightTranslatorProvider);
  }

  public static CheckInManager provideInstance(
      Provider<CheckinRepository> checkinRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<LfbuOffersRepository> lfbuOffersRepositoryProvider,
      Provider<RelevantFlightTranslator> relevantFlightTranslatorProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in
    // constructor-argument order, and any side effect of a provider's get happens in that order.
    return new CheckInManager(checkinRepositoryProvider.get(), reservationRepositoryProvider.get(), lfbuOffersRepositoryProvider.get(), relevantFlightTranslatorProvider.get());
  }

  /**
   * Takes dependencies that are already resolved, for callers that hold instances instead of
   * providers; it calls the same constructor as provideInstance.
   */
  public static CheckInManager newCheckInManager(CheckinRepository checkinRepository,
      ReservationRepository reservationRepository, LfbuOffersRepository lfbuOffersRepository,
      RelevantFlightTranslator relevantFlightTranslator) {
    return new CheckInManager(checkinRepository, reservationRepository, lfbuOffersRepository, relevantFlightTranslator);
  }
}
