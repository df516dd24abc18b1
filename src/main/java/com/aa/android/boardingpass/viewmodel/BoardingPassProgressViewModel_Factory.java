/*
 * Builds BoardingPassProgressViewModel objects for Dagger from the same two kinds of provider, a
 * ReservationRepository and a FlightTranslator. Only the providers are stored, and each get()
 * resolves them again and returns a new view model. create() builds the factory from providers,
 * and newBoardingPassProgressViewModel takes resolved dependencies directly.
 */
package com.aa.android.boardingpass.viewmodel;

import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardingPassProgressViewModel_Factory implements Factory<BoardingPassProgressViewModel> {
  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  public BoardingPassProgressViewModel_Factory(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  @Override
  public BoardingPassProgressViewModel get() {
    // Uses the static provideInstance, so the instance path and the static path build the view
    // model in one place.
    return provideInstance(reservationRepositoryProvider, flightTranslatorProvider);
  }

  public static BoardingPassProgressViewModel provideInstance(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    // Each call fetches both dependencies at that moment, repository first and then translator,
    // and passes them to the constructor in that order.
    return new BoardingPassProgressViewModel(reservationRepositoryProvider.get(), flightTranslatorProvider.get());
  }

  public static BoardingPassProgressViewModel_Factory create(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new BoardingPassProgressViewModel_Factory(reservationRepositoryProvider, flightTranslatorProvider);
  }

  public static BoardingPassProgressViewModel newBoardingPassProgressViewModel(
      ReservationRepository reservationRepository, FlightTranslator flightTranslator) {
    return new BoardingPassProgressViewModel(reservationRepository, flightTranslator);
  }
}
