/*
 * Builds SSRAddLapInfantViewModel instances from a ManageTripRepository and a ResourceRepository.
 * As a dagger Factory it keeps both providers and, on each get, resolves them and calls the
 * view-model constructor. newSSRAddLapInfantViewModel serves callers that already hold both
 * repositories.
 */
package com.aa.android.ssr;

import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.manage.ManageTripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SSRAddLapInfantViewModel_Factory implements Factory<SSRAddLapInfantViewModel> {
    private final Provider<ManageTripRepository> repositoryProvider;
    private final Provider<ResourceRepository> resourceRepositoryProvider;

    public SSRAddLapInfantViewModel_Factory(Provider<ManageTripRepository> provider, Provider<ResourceRepository> provider2) {
        this.repositoryProvider = provider;
        this.resourceRepositoryProvider = provider2;
    }

    @Override
    public SSRAddLapInfantViewModel get() {
        // Delegates to provideInstance, so every get builds a new view model rather than reusing
        // one.
        return provideInstance(this.repositoryProvider, this.resourceRepositoryProvider);
    }

    public static SSRAddLapInfantViewModel_Factory create(Provider<ManageTripRepository> provider, Provider<ResourceRepository> provider2) {
        return new SSRAddLapInfantViewModel_Factory(provider, provider2);
    }

    public static SSRAddLapInfantViewModel newSSRAddLapInfantViewModel(ManageTripRepository manageTripRepository, ResourceRepository resourceRepository) {
        return new SSRAddLapInfantViewModel(manageTripRepository, resourceRepository);
    }

    /**
     * Resolves the repository provider before the resource provider, matching the view-model
     * constructor's argument order.
     */
    public static SSRAddLapInfantViewModel provideInstance(Provider<ManageTripRepository> provider, Provider<ResourceRepository> provider2) {
        return new SSRAddLapInfantViewModel(provider.get(), provider2.get());
    }
}
