/*
 * Creates SSRConfirmationViewModel instances that depend only on a ManageTripRepository. get
 * resolves the stored provider through provideInstance and constructs a new view model each time.
 * newSSRConfirmationViewModel takes a repository directly.
 */
package com.aa.android.ssr;

import com.aa.data2.manage.ManageTripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SSRConfirmationViewModel_Factory implements Factory<SSRConfirmationViewModel> {
    private final Provider<ManageTripRepository> repositoryProvider;

    public SSRConfirmationViewModel_Factory(Provider<ManageTripRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public SSRConfirmationViewModel get() {
        return provideInstance(this.repositoryProvider);
    }

    public static SSRConfirmationViewModel_Factory create(Provider<ManageTripRepository> provider) {
        return new SSRConfirmationViewModel_Factory(provider);
    }

    public static SSRConfirmationViewModel newSSRConfirmationViewModel(ManageTripRepository manageTripRepository) {
        return new SSRConfirmationViewModel(manageTripRepository);
    }

    /**
     * Calls provider.get at construction time, so the repository is looked up per view model.
     */
    public static SSRConfirmationViewModel provideInstance(Provider<ManageTripRepository> provider) {
        return new SSRConfirmationViewModel(provider.get());
    }
}
