/*
 * Supplies InstantUpsellRepository objects for Dagger by pulling a DataRequestManager and an
 * InstantUpsellApi from two providers and passing them to the repository constructor in that
 * order. get delegates to provideInstance, so each call asks both providers again and builds a new
 * repository. create wraps the providers in a factory, while newInstantUpsellRepository builds a
 * repository directly from ready instances.
 */
package com.aa.android.instantupsell.data;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantUpsellRepository_Factory implements Factory<InstantUpsellRepository> {
    private final Provider<DataRequestManager> dataRequestManagerProvider;

    private final Provider<InstantUpsellApi> instantUpsellApiProvider;

    public InstantUpsellRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
            Provider<InstantUpsellApi> instantUpsellApiProvider) {
        this.dataRequestManagerProvider = dataRequestManagerProvider;
        this.instantUpsellApiProvider = instantUpsellApiProvider;
    }

    @Override
    public InstantUpsellRepository get() {
        return provideInstance(dataRequestManagerProvider, instantUpsellApiProvider);
    }

    public static InstantUpsellRepository provideInstance(
            Provider<DataRequestManager> dataRequestManagerProvider,
            Provider<InstantUpsellApi> instantUpsellApiProvider) {
        // The providers are read in argument order, data request manager first, and nothing is
        // cached here, so repeated calls yield separate repositories.
        return new InstantUpsellRepository(dataRequestManagerProvider.get(),instantUpsellApiProvider.get());
    }

    public static InstantUpsellRepository_Factory create(
            Provider<DataRequestManager> dataRequestManagerProvider,
            Provider<InstantUpsellApi> instantUpsellApiProvider) {
        return new InstantUpsellRepository_Factory(dataRequestManagerProvider, instantUpsellApiProvider);
    }

    public static InstantUpsellRepository newInstantUpsellRepository(
            DataRequestManager dataRequestManager, InstantUpsellApi instantUpsellApi) {
        return new InstantUpsellRepository(dataRequestManager,instantUpsellApi);
    }
}
