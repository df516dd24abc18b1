/*
 * Builds ReservationSearchViewModel instances for Dagger from four dependency providers. The
 * factory holds the providers, and get() hands them to the static provideInstance. provideInstance
 * asks each provider for a value and passes the four values to the view model constructor. create
 * wraps a set of providers in a new factory, and newReservationSearchViewModel skips providers for
 * callers that already hold the dependencies.
 */
package com.aa.android.findtrip.viewModel;

import com.aa.cache2.CacheProvider;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.data2.storedvalue.repository.StoredValueRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationSearchViewModel_Factory implements Factory<ReservationSearchViewModel> {
    private final Provider<ReservationRepository> reservationRepositoryProvider;

    private final Provider<CacheProvider> cacheProvider;

    private final Provider<StoredValueRepository> storedValueRepositoryProvider;

    private final Provider<Moshi> moshiProvider;

    public ReservationSearchViewModel_Factory(Provider<ReservationRepository> reservationRepositoryProvider, Provider<CacheProvider> cacheProvider, Provider<StoredValueRepository> storedValueRepositoryProvider, Provider<Moshi> moshiProvider) {
        this.reservationRepositoryProvider = reservationRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.storedValueRepositoryProvider = storedValueRepositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public ReservationSearchViewModel get() {
        // Every call builds a new view model. Whether the four dependencies are shared between
        // calls depends only on how each provider scopes its own values.
        return provideInstance(reservationRepositoryProvider, cacheProvider, storedValueRepositoryProvider, moshiProvider);
    }

    public static ReservationSearchViewModel provideInstance(Provider<ReservationRepository> reservationRepositoryProvider, Provider<CacheProvider> cacheProvider, Provider<StoredValueRepository> storedValueRepositoryProvider, Provider<Moshi> moshiProvider) {
        // Java evaluates arguments left to right, so the providers are asked in the order
        // repository, cache, stored value, Moshi. If one provider throws, construction stops
        // before the later ones are asked.
        return new ReservationSearchViewModel(reservationRepositoryProvider.get(), cacheProvider.get(), storedValueRepositoryProvider.get(), moshiProvider.get());
    }

    public static ReservationSearchViewModel_Factory create(Provider<ReservationRepository> reservationRepositoryProvider, Provider<CacheProvider> cacheProvider, Provider<StoredValueRepository> storedValueRepositoryProvider, Provider<Moshi> moshiProvider) {
        return new ReservationSearchViewModel_Factory(reservationRepositoryProvider, cacheProvider, storedValueRepositoryProvider, moshiProvider);
    }

    public static ReservationSearchViewModel newReservationSearchViewModel(ReservationRepository reservationRepository, CacheProvider cacheProvider, StoredValueRepository storedValueRepository, Moshi moshi) {
        return new ReservationSearchViewModel(reservationRepository, cacheProvider, storedValueRepository, moshi);
    }
}
