/*
 * Builds AdmiralsClubListViewModel objects for the Dagger graph. Each build asks the stored
 * provider for a ResourceRepository and passes it to the view model's constructor. create wraps a
 * provider in a new factory, and get and provideInstance both build through a provider.
 * newAdmiralsClubListViewModel skips the provider for callers that already hold a repository.
 */
package com.aa.android.travelinfo.viewmodel;

import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmiralsClubListViewModel_Factory implements Factory<AdmiralsClubListViewModel> {
    private final Provider<ResourceRepository> resourceRepositoryProvider;

    public AdmiralsClubListViewModel_Factory(Provider<ResourceRepository> resourceRepositoryProvider) {
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public AdmiralsClubListViewModel get() {
        // Nothing is cached here, so each call returns a new view model and asks the provider
        // again for its repository.
        return provideInstance(this.resourceRepositoryProvider);
    }

    public static AdmiralsClubListViewModel_Factory create(Provider<ResourceRepository> provider) {
        return new AdmiralsClubListViewModel_Factory(provider);
    }

    public static AdmiralsClubListViewModel newAdmiralsClubListViewModel(ResourceRepository resourceRepository) {
        return new AdmiralsClubListViewModel(resourceRepository);
    }

    public static AdmiralsClubListViewModel provideInstance(Provider<ResourceRepository> provider) {
        return new AdmiralsClubListViewModel(provider.get());
    }
}
