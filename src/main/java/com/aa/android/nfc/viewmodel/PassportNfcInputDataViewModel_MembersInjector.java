/*
 * Injects the passport state manager into the data-entry view model by field assignment.
 * injectMembers draws one value from the provider per call and delegates to the static helper,
 * which PassportNfcInputDataViewModel_Factory also calls directly after construction.
 */
package com.aa.android.nfc.viewmodel;

import com.aa.android.nfc.manager.PassportStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportNfcInputDataViewModel_MembersInjector implements MembersInjector<PassportNfcInputDataViewModel> {
    private final Provider<PassportStateManager> passportStateManagerProvider;

    public PassportNfcInputDataViewModel_MembersInjector(Provider<PassportStateManager> passportStateManagerProvider) {
        this.passportStateManagerProvider = passportStateManagerProvider;
    }

    public void injectMembers(PassportNfcInputDataViewModel instance) {
        injectPassportStateManager(instance, this.passportStateManagerProvider.get());
    }

    public static MembersInjector<PassportNfcInputDataViewModel> create(Provider<PassportStateManager> passportStateManagerProvider){
        return new PassportNfcInputDataViewModel_MembersInjector(passportStateManagerProvider);
    }

    /**
     * Assigns the field directly, so passportStateManager must stay non-private and visible in
     * this package; a second call overwrites the earlier value.
     */
    public static void injectPassportStateManager(PassportNfcInputDataViewModel instance, PassportStateManager passportStateManager){
        instance.passportStateManager = passportStateManager;
    }
}
