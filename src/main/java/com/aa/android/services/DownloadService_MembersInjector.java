/*
 * Dagger members injector that fills the four injected fields of DownloadService. It holds one
 * Provider per field. injectMembers asks each provider for a value and assigns it through a static
 * inject method, always in the same order. Each static method can also be called on its own to set
 * a single field; this works because the fields are package-visible and this class is in the same
 * package.
 */
package com.aa.android.services;

import com.aa.android.boardingpass.viewmodel.FlightTranslator;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.util2.image.BitmapDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<BoardingPassRepository> boardingPassRepositoryProvider;

  private final Provider<BitmapDownloader> bitmapDownloaderProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  /**
   * Only stores the providers; no dependency is obtained until injectMembers runs.
   */
  public DownloadService_MembersInjector(
      Provider<BoardingPassRepository> boardingPassRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.boardingPassRepositoryProvider = boardingPassRepositoryProvider;
    this.bitmapDownloaderProvider = bitmapDownloaderProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<DownloadService> create(
      Provider<BoardingPassRepository> boardingPassRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new DownloadService_MembersInjector(boardingPassRepositoryProvider, bitmapDownloaderProvider, reservationRepositoryProvider, flightTranslatorProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    // get() is called once per field on every injection. Whether a service receives a shared or a
    // fresh object depends on how the provider is bound.
    injectBoardingPassRepository(instance, boardingPassRepositoryProvider.get());
    injectBitmapDownloader(instance, bitmapDownloaderProvider.get());
    injectReservationRepository(instance, reservationRepositoryProvider.get());
    injectFlightTranslator(instance, flightTranslatorProvider.get());
  }

  /**
   * There is no null check; a null argument is stored as given.
   */
  public static void injectBoardingPassRepository(DownloadService instance,
      BoardingPassRepository boardingPassRepository) {
    instance.boardingPassRepository = boardingPassRepository;
  }

  public static void injectBitmapDownloader(DownloadService instance,
      BitmapDownloader bitmapDownloader) {
    instance.bitmapDownloader = bitmapDownloader;
  }

  public static void injectReservationRepository(DownloadService instance,
      ReservationRepository reservationRepository) {
    instance.reservationRepository = reservationRepository;
  }

  public static void injectFlightTranslator(DownloadService instance,
      FlightTranslator flightTranslator) {
    instance.flightTranslator = flightTranslator;
  }
}
