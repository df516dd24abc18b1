/*
 * Dagger factory for the passport scan view model, which has a no-argument constructor. get()
 * builds a new instance and then sets its state manager through
 * PassportNfcScanViewModel_MembersInjector, pulling one value from the provider per call.
 */
package com.aa.android.nfc.viewmodel;

import com.aa.android.nfc.manager.PassportStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportNfcScanViewModel_Factory implements Factory<PassportNfcScanViewModel> {
    private final Provider<PassportStateManager> nfcStateManagerProvider;

    public PassportNfcScanViewModel_Factory(Provider<PassportStateManager> nfcStateManagerProvider) {
        this.nfcStateManagerProvider = nfcStateManagerProvider;
    }

    public PassportNfcScanViewModel get() {
        return provideInstance(nfcStateManagerProvider);
    }

    public static PassportNfcScanViewModel provideInstance(Provider<PassportStateManager> nfcStateManagerProvider) {
        // The constructor receives no dependencies, so nfcStateManager is only available once the
        // next line runs.
        PassportNfcScanViewModel instance = new PassportNfcScanViewModel();
        PassportNfcScanViewModel_MembersInjector.injectNfcStateManager(instance, nfcStateManagerProvider.get());
        return instance;
    }

    public static PassportNfcScanViewModel_Factory create(Provider<PassportStateManager> nfcStateManagerProvider) {
        return new PassportNfcScanViewModel_Factory(nfcStateManagerProvider);
    }

    /**
     * Builds a bare instance with nfcStateManager unset; callers must inject it themselves, for
     * example through injectNfcStateManager.
     */
    public static PassportNfcScanViewModel newPassportNfcScanViewModel() {
        return new PassportNfcScanViewModel();
    }
}
