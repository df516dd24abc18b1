/*
 * Builds TrackYourBagsViewModel instances for Dagger's object graph. The factory keeps one
 * Provider per constructor argument. Each get() call pulls a value from all four providers through
 * provideInstance and passes them to the view model constructor in a fixed order: resource
 * repository, reservation repository, bag-tracking repository, flight translator. create wraps
 * providers in a new factory, while newTrackYourBagsViewModel skips providers and builds directly
 * from values the caller already holds.
 */
package com.aa.android.bags.ui.viewmodel;

import com.aa.android.bags.data.aaibm.BagsTrackRepository;
import com.aa.android.bags.ui.FlightTranslator;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackYourBagsViewModel_Factory implements Factory<TrackYourBagsViewModel> {
  /**
   * Providers are not queried until get() runs, so whether each dependency is shared or freshly
   * made depends on the provider, not on this class.
   */
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<BagsTrackRepository> bagsTrackRepositoryProvider;

  private final Provider<FlightTranslator> flightTranslatorProvider;

  public TrackYourBagsViewModel_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BagsTrackRepository> bagsTrackRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.bagsTrackRepositoryProvider = bagsTrackRepositoryProvider;
    this.flightTranslatorProvider = flightTranslatorProvider;
  }

  @Override
  public TrackYourBagsViewModel get() {
    // Delegates to the static builder so get() and direct callers share one construction path; a
    // new view model is created on every call.
    return provideInstance(resourceRepositoryProvider, reservationRepositoryProvider, bagsTrackRepositoryProvider, flightTranslatorProvider);
  }

  public static TrackYourBagsViewModel provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BagsTrackRepository> bagsTrackRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    // Java evaluates arguments left to right, so the providers are queried in parameter order; if
    // any provider throws, no view model is built.
    return new TrackYourBagsViewModel(resourceRepositoryProvider.get(), reservationRepositoryProvider.get(), bagsTrackRepositoryProvider.get(), flightTranslatorProvider.get());
  }

  public static TrackYourBagsViewModel_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BagsTrackRepository> bagsTrackRepositoryProvider,
      Provider<FlightTranslator> flightTranslatorProvider) {
    return new TrackYourBagsViewModel_Factory(resourceRepositoryProvider, reservationRepositoryProvider, bagsTrackRepositoryProvider, flightTranslatorProvider);
  }

  public static TrackYourBagsViewModel newTrackYourBagsViewModel(
      ResourceRepository resourceRepository, ReservationRepository reservationRepository,
      BagsTrackRepository bagsTrackRepository, FlightTranslator flightTranslator) {
    // Argument order here must match the view model constructor, since all four parameter types
    // differ only by position in the call.
    return new TrackYourBagsViewModel(resourceRepository, reservationRepository, bagsTrackRepository, flightTranslator);
  }
}
