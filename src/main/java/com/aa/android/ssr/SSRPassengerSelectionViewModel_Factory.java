/*
 * Produces SSRPassengerSelectionViewModel instances from a ManageTripRepository. It stores one
 * provider; get passes it to provideInstance, which resolves it and calls the constructor, giving
 * a new view model per call. newSSRPassengerSelectionViewModel covers callers that already hold a
 * repository.
 */
package com.aa.android.ssr;

import com.aa.data2.manage.ManageTripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SSRPassengerSelectionViewModel_Factory implements Factory<SSRPassengerSelectionViewModel> {
    private final Provider<ManageTripRepository> repositoryProvider;

    public SSRPassengerSelectionViewModel_Factory(Provider<ManageTripRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public SSRPassengerSelectionViewModel get() {
        return provideInstance(this.repositoryProvider);
    }

    public static SSRPassengerSelectionViewModel_Factory create(Provider<ManageTripRepository> provider) {
        return new SSRPassengerSelectionViewModel_Factory(provider);
    }

    public static SSRPassengerSelectionViewModel newSSRPassengerSelectionViewModel(ManageTripRepository manageTripRepository) {
        return new SSRPassengerSelectionViewModel(manageTripRepository);
    }

    /**
     * The repository is fetched here, once for each view model built.
     */
    public static SSRPassengerSelectionViewModel provideInstance(Provider<ManageTripRepository> provider) {
        return new SSRPassengerSelectionViewModel(provider.get());
    }
}
