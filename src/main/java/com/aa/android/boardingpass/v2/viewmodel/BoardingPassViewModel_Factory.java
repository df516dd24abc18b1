/*
 * Creates BoardingPassViewModel instances wired to a boarding-pass repository, a bitmap
 * downloader, a reservation repository and a flight translator. The factory stores four providers,
 * and get forwards them to provideInstance. provideInstance calls get on each in the order
 * boarding pass, downloader, reservation, translator and hands the results to the constructor. No
 * view model is kept, so each get yields a separate one, while sharing of the dependencies
 * themselves is decided by their providers.
 */
package com.aa.android.boardingpass.v2.viewmodel;

import com.aa.android.boardingpass.viewmodel.FlightTranslator;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.util2.image.BitmapDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory lets the graph pass this object wherever a provider of the view model is
 * expected.
 */
public final class BoardingPassViewModel_Factory implements Factory<BoardingPassViewModel> {
  private final Provider<BoardingPassRepository> boardingPassRepositoryProvider;

  private final Provider<BitmapDownloader> bitmapDownloaderProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  public BoardingPassViewModel_Factory(
      Provider<BoardingPassRepository> boardingPassRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.boardingPassRepositoryProvider = boardingPassRepositoryProvider;
    this.bitmapDownloaderProvider = bitmapDownloaderProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  @Override
  public BoardingPassViewModel get() {
    return provideInstance(boardingPassRepositoryProvider, bitmapDownloaderProvider, reservationRepositoryProvider, flightTranslatorProvider);
  }

  public static BoardingPassViewModel provideInstance(
      Provider<BoardingPassRepository> boardingPassRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    // Each of the four providers is resolved exactly once per call, so every view model built
    // costs four dependency lookups.
    return new BoardingPassViewModel(boardingPassRepositoryProvider.get(), bitmapDownloaderProvider.get(), reservationRepositoryProvider.get(), flightTranslatorProvider.get());
  }

  public static BoardingPassViewModel_Factory create(
      Provider<BoardingPassRepository> boardingPassRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new BoardingPassViewModel_Factory(boardingPassRepositoryProvider, bitmapDownloaderProvider, reservationRepositoryProvider, flightTranslatorProvider);
  }

  /**
   * Constructs directly from already-resolved dependencies, skipping provider lookup; arguments
   * follow the same order as provideInstance.
   */
  public static BoardingPassViewModel newBoardingPassViewModel(
      BoardingPassRepository boardingPassRepository, BitmapDownloader bitmapDownloader,
      ReservationRepository reservationRepository, FlightTranslator flightTranslator) {
    return new BoardingPassViewModel(boardingPassRepository, bitmapDownloader, reservationRepository, flightTranslator);
  }
}
