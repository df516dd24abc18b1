/*
 * Builds RestrictionsFragmentViewModel for Dagger from three providers: an event helper, the
 * reservation repository and the restrictions repository. create wraps the providers in a factory,
 * and each get call pulls one fresh value from every provider and passes them to the view model
 * constructor. newRestrictionsFragmentViewModel skips the providers and builds from instances
 * already in hand. No view model is cached, so each get yields a new object.
 */
package com.aa.android.basiceconomyrestrictions.viewmodel;

import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsRepository;
import com.aa.android.event.EventUtils;
import com.aa.data2.reservation.ReservationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestrictionsFragmentViewModel_Factory implements Factory<RestrictionsFragmentViewModel> {
  /**
   * Each provider is read only inside provideInstance, once per built view model.
   */
  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<BasicEconomyRestrictionsRepository> basicEconomyRestrictionsRepositoryProvider;

  public RestrictionsFragmentViewModel_Factory(Provider<EventUtils> mEventUtilsProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BasicEconomyRestrictionsRepository> basicEconomyRestrictionsRepositoryProvider) {
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.basicEconomyRestrictionsRepositoryProvider = basicEconomyRestrictionsRepositoryProvider;
  }

  @Override
  public RestrictionsFragmentViewModel get() {
    // Delegates to the static path so building with and without a factory instance runs the same
    // code.
    return provideInstance(mEventUtilsProvider, reservationRepositoryProvider, basicEconomyRestrictionsRepositoryProvider);
  }

  public static RestrictionsFragmentViewModel provideInstance(
      Provider<EventUtils> mEventUtilsProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BasicEconomyRestrictionsRepository> basicEconomyRestrictionsRepositoryProvider) {
    // Arguments go in the constructor's order (events, reservations, restrictions), so reordering
    // the constructor means reordering these three get calls.
    return new RestrictionsFragmentViewModel(mEventUtilsProvider.get(), reservationRepositoryProvider.get(), basicEconomyRestrictionsRepositoryProvider.get());
  }

  public static RestrictionsFragmentViewModel_Factory create(
      Provider<EventUtils> mEventUtilsProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<BasicEconomyRestrictionsRepository> basicEconomyRestrictionsRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new RestrictionsFragmentViewModel_Factory(mEventUtilsProvider, reservationRepositoryProvider, basicEconomyRestrictionsRepositoryProvider);
  }

  public static RestrictionsFragmentViewModel newRestrictionsFragmentViewModel(
      EventUtils mEventUtils, ReservationRepository reservationRepository,
      BasicEconomyRestrictionsRepository basicEconomyRestrictionsRepository) {
    // Takes ready instances, so callers own their lifetimes and no provider is consulted.
    return new RestrictionsFragmentViewModel(mEventUtils, reservationRepository, basicEconomyRestrictionsRepository);
  }
}
