/*
 * Builds SearchListViewModel objects for the Dagger graph. Each build asks the stored provider for
 * a ResourceRepository and hands it to the constructor. create wraps a provider, get builds
 * through the stored one, and newSearchListViewModel takes a repository the caller already holds.
 */
package com.aa.android.travelinfo.viewmodel;

import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchListViewModel_Factory implements Factory<SearchListViewModel> {
    private final Provider<ResourceRepository> resourceRepositoryProvider;

    public SearchListViewModel_Factory(Provider<ResourceRepository> resourceRepositoryProvider) {
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public SearchListViewModel get() {
        // No instance is kept, so repeated calls give distinct view models, each with its own
        // provider lookup.
        return provideInstance(this.resourceRepositoryProvider);
    }

    public static SearchListViewModel_Factory create(Provider<ResourceRepository> provider) {
        return new SearchListViewModel_Factory(provider);
    }

    public static SearchListViewModel newSearchListViewModel(ResourceRepository resourceRepository) {
        return new SearchListViewModel(resourceRepository);
    }

    public static SearchListViewModel provideInstance(Provider<ResourceRepository> provider) {
        return new SearchListViewModel(provider.get());
    }
}
