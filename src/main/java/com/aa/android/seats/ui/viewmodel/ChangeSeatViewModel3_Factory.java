/*
 * Builds ChangeSeatViewModel3 objects for Dagger from six providers: repositories, an image
 * downloader and a flight translator. get delegates to provideInstance, which calls get on each
 * provider once and hands the results to the constructor in its parameter order. create wraps
 * providers in a new factory, and newChangeSeatViewModel3 builds from objects already in hand. No
 * built instance is kept, so each get constructs a fresh view model.
 */
package com.aa.android.seats.ui.viewmodel;

import com.aa.android.boardingpass.viewmodel.FlightTranslator;
import com.aa.data2.aircraft.AircraftRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.data2.seats.SeatsRepository;
import com.aa.util2.image.BitmapDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatViewModel3_Factory implements Factory<ChangeSeatViewModel3> {
  // The provider fields are set once in the constructor and read only by get.
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<AircraftRepository> aircraftRepositoryProvider;

  private final Provider<SeatsRepository> seatsRepositoryProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<BitmapDownloader> bitmapDownloaderProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  // Only stores the providers; no dependency is created while the factory is being built.
  public ChangeSeatViewModel3_Factory(Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider,
      Provider<SeatsRepository> seatsRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.aircraftRepositoryProvider = aircraftRepositoryProvider;
    this.seatsRepositoryProvider = seatsRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.bitmapDownloaderProvider = bitmapDownloaderProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  @Override
  public ChangeSeatViewModel3 get() {
    // Routes through the static builder, so both entry points share the same construction logic.
    return provideInstance(resourceRepositoryProvider, aircraftRepositoryProvider, seatsRepositoryProvider, reservationRepositoryProvider, bitmapDownloaderProvider, flightTranslatorProvider);
  }

  // Static, so callers holding providers can skip creating a factory. Because Java evaluates
  // arguments left to right, the six providers are resolved in the listed order, each exactly once
  // per call.
  public static ChangeSeatViewModel3 provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider,
      Provider<SeatsRepository> seatsRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new ChangeSeatViewModel3(resourceRepositoryProvider.get(), aircraftRepositoryProvider.get(), seatsRepositoryProvider.get(), reservationRepositoryProvider.get(), bitmapDownloaderProvider.get(), flightTranslatorProvider.get());
  }

  // Same result as the constructor, offered as a static method like the other entry points here.
  public static ChangeSeatViewModel3_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider,
      Provider<SeatsRepository> seatsRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new ChangeSeatViewModel3_Factory(resourceRepositoryProvider, aircraftRepositoryProvider, seatsRepositoryProvider, reservationRepositoryProvider, bitmapDownloaderProvider, flightTranslatorProvider);
  }

  // Works with dependencies that are already resolved and calls no provider. Its arguments follow
  // the view model constructor's parameter order.
  public static ChangeSeatViewModel3 newChangeSeatViewModel3(
      ResourceRepository resourceRepository, AircraftRepository aircraftRepository,
      SeatsRepository seatsRepository, ReservationRepository reservationRepository,
      BitmapDownloader bitmapDownloader, FlightTranslator flightTranslator) {
    return new ChangeSeatViewModel3(resourceRepository, aircraftRepository, seatsRepository, reservationRepository, bitmapDownloader, flightTranslator);
  }
}
