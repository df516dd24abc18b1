/*
 * Builds BoardingPassPassengerSelectionViewModel instances from a reservation repository and a
 * flight translator. get delegates to provideInstance, which pulls one value from each provider
 * and passes them to the constructor. newBoardingPassPassengerSelectionViewModel does the same
 * with values already resolved. Nothing is cached, so every get call constructs a new view model.
 */
package com.aa.android.boardingpass.v2.viewmodel;

import com.aa.android.boardingpass.viewmodel.FlightTranslator;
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
    return provideInstance(reservationRepositoryProvider, flightTranslatorProvider);
  }

  public static BoardingPassPassengerSelectionViewModel provideInstance(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    // The repository is resolved before the translator, and the arguments must stay in the view
    // model constructor's parameter order.
    return new BoardingPassPassengerSelectionViewModel(reservationRepositoryProvider.get(), flightTranslatorProvider.get());
  }

  public static BoardingPassPassengerSelectionViewModel_Factory create(
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new BoardingPassPassengerSelectionViewModel_Factory(reservationRepositoryProvider, flightTranslatorProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct the view model without wrapping
   * them in providers.
   */
  public static BoardingPassPassengerSelectionViewModel newBoardingPassPassengerSelectionViewModel(
      ReservationRepository reservationRepository, FlightTranslator flightTranslator) {
    return new BoardingPassPassengerSelectionViewModel(reservationRepository, flightTranslator);
  }
}
