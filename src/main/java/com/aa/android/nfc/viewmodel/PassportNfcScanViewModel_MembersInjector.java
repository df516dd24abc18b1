/*
 * Sets the scan view model's state manager by direct field assignment. The value comes either from
 * the provider in injectMembers or through the static helper, which
 * PassportNfcScanViewModel_Factory calls after construction.
 */
package com.aa.android.nfc.viewmodel;

import com.aa.android.nfc.manager.PassportStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportNfcScanViewModel_MembersInjector implements MembersInjector<PassportNfcScanViewModel> {
    private final Provider<PassportStateManager> nfcStateManagerProvider;

    public PassportNfcScanViewModel_MembersInjector(Provider<PassportStateManager> nfcStateManagerProvider) {
        this.nfcStateManagerProvider = nfcStateManagerProvider;
    }

    public void injectMembers(PassportNfcScanViewModel instance) {
        injectNfcStateManager(instance, this.nfcStateManagerProvider.get());
    }

    public static MembersInjector<PassportNfcScanViewModel> create(Provider<PassportStateManager> nfcStateManagerProvider){
        return new PassportNfcScanViewModel_MembersInjector(nfcStateManagerProvider);
    }

    /**
     * Direct assignment needs nfcStateManager to be non-private and in this package; calling it
     * again replaces the previous manager.
     */
    public static void injectNfcStateManager(PassportNfcScanViewModel instance, PassportStateManager nfcStateManager){
        instance.nfcStateManager = nfcStateManager;
    }
}
