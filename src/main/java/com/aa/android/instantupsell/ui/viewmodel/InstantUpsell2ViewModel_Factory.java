/*
 * Builds InstantUpsell2ViewModel for dependency injection. It keeps one provider per constructor
 * argument and asks each provider for a repository whenever an instance is wanted.
 */
package com.aa.android.instantupsell.ui.viewmodel;

import com.aa.android.instantupsell.data.InstantUpsellRepository;
import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantUpsell2ViewModel_Factory implements Factory<InstantUpsell2ViewModel> {
  private final Provider<InstantUpsellRepository> instantUpsellRepositoryProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  public InstantUpsell2ViewModel_Factory(
      Provider<InstantUpsellRepository> instantUpsellRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    this.instantUpsellRepositoryProvider = instantUpsellRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  @Override
  public InstantUpsell2ViewModel get() {
    // Both providers are queried on each call, so every get returns a new view model built from
    // whatever they supply at that moment.
    return newInstance(instantUpsellRepositoryProvider.get(), reservationRepositoryProvider.get());
  }

  public static InstantUpsell2ViewModel_Factory create(
      Provider<InstantUpsellRepository> instantUpsellRepositoryProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    return new InstantUpsell2ViewModel_Factory(instantUpsellRepositoryProvider, reservationRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the view model without providers.
   */
  public static InstantUpsell2ViewModel newInstance(InstantUpsellRepository instantUpsellRepository,
      ReservationRepository reservationRepository) {
    return new InstantUpsell2ViewModel(instantUpsellRepository, reservationRepository);
  }
}
