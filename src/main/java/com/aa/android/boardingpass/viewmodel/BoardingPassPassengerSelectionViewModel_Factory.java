/*
 * Builds BoardingPassPassengerSelectionViewModel objects for Dagger from a ReservationRepository
 * provider and a FlightTranslator provider. The factory stores the providers rather than their
 * values, so each get() asks both providers again and builds a new view model. create() wraps
 * providers into a factory, and newBoardingPassPassengerSelectionViewModel builds from
 * dependencies that are already resolved.
 */
package com.aa.android.boardingpass.viewmodel;

import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardingPassPassengerSelectionViewModel_Factory implements Factory<BoardingPassPassengerSelectionViewModel> {
  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  public BoardingPassPassengerSelectionViewModel_Factory(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  @Override
  public BoardingPassPassengerSelectionViewModel get() {
    // Uses the static provideInstance, so this method and outside static callers build the view
    // model the same way.
    return provideInstance(reservationRepositoryProvider, flightTranslatorProvider);
  }

  public static BoardingPassPassengerSelectionViewModel provideInstance(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    // Java evaluates arguments left to right, so the repository is resolved before the translator.
    return new BoardingPassPassengerSelectionViewModel(reservationRepositoryProvider.get(), flightTranslatorProvider.get());
  }

  public static BoardingPassPassengerSelectionViewModel_Factory create(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new BoardingPassPassengerSelectionViewModel_Factory(reservationRepositoryProvider, flightTranslatorProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static BoardingPassPassengerSelectionViewModel newBoardingPassPassengerSelectionViewModel(
      ReservationRepository reservationRepository, FlightTranslator flightTranslator) {
    return new BoardingPassPassengerSelectionViewModel(reservationRepository, flightTranslator);
  }
}
