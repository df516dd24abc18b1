/*
 * Creates SSRSelectionViewModel instances from a ManageTripRepository. get hands the stored
 * provider to provideInstance, which resolves it and constructs a new view model each time.
 * newSSRSelectionViewModel takes the repository directly.
 */
package com.aa.android.ssr;

import com.aa.data2.manage.ManageTripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SSRSelectionViewModel_Factory implements Factory<SSRSelectionViewModel> {
    private final Provider<ManageTripRepository> repositoryProvider;

    public SSRSelectionViewModel_Factory(Provider<ManageTripRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public SSRSelectionViewModel get() {
        // Each get builds a separate view model, with its own provider lookup.
        return provideInstance(this.repositoryProvider);
    }

    public static SSRSelectionViewModel_Factory create(Provider<ManageTripRepository> provider) {
        return new SSRSelectionViewModel_Factory(provider);
    }

    public static SSRSelectionViewModel newSSRSelectionViewModel(ManageTripRepository manageTripRepository) {
        return new SSRSelectionViewModel(manageTripRepository);
    }

    public static SSRSelectionViewModel provideInstance(Provider<ManageTripRepository> provider) {
        return new SSRSelectionViewModel(provider.get());
    }
}
