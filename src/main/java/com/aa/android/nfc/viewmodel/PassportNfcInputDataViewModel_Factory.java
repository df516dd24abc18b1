/*
 * Dagger factory for the passport data-entry view model. get() builds a new instance through the
 * constructor with the strings and resource repositories, then sets the state manager field
 * through PassportNfcInputDataViewModel_MembersInjector, so building a complete instance needs all
 * three providers. newPassportNfcInputDataViewModel skips that second step.
 */
package com.aa.android.nfc.viewmodel;

import com.aa.android.nfc.manager.PassportStateManager;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.configuration.stringsapi.StringsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportNfcInputDataViewModel_Factory implements Factory<PassportNfcInputDataViewModel> {
    private final Provider<StringsRepository> stringsRepositoryProvider;

    private final Provider<ResourceRepository> resourceRepositoryProvider;

    private final Provider<PassportStateManager> passportStateManagerProvider;

    public PassportNfcInputDataViewModel_Factory(Provider<StringsRepository> stringsRepositoryProvider, Provider<ResourceRepository> resourceRepositoryProvider, Provider<PassportStateManager> passportStateManagerProvider) {
        this.stringsRepositoryProvider = stringsRepositoryProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.passportStateManagerProvider = passportStateManagerProvider;
    }

    /**
     * Every call creates a separate view model and calls get() on all three providers; nothing is
     * cached here.
     */
    public PassportNfcInputDataViewModel get() {
        return provideInstance(stringsRepositoryProvider, resourceRepositoryProvider, passportStateManagerProvider);
    }

    public static PassportNfcInputDataViewModel provideInstance(Provider<StringsRepository> stringsRepositoryProvider, Provider<ResourceRepository> resourceRepositoryProvider, Provider<PassportStateManager> passportStateManagerProvider) {
        // Only the repositories are constructor arguments, so the constructor body cannot use
        // passportStateManager; the field stays unset until the next line assigns it.
        PassportNfcInputDataViewModel instance = new PassportNfcInputDataViewModel(stringsRepositoryProvider.get(), resourceRepositoryProvider.get());
        PassportNfcInputDataViewModel_MembersInjector.injectPassportStateManager(instance, passportStateManagerProvider.get());
        return instance;
    }

    public static PassportNfcInputDataViewModel_Factory create(Provider<StringsRepository> stringsRepositoryProvider, Provider<ResourceRepository> resourceRepositoryProvider, Provider<PassportStateManager> passportStateManagerProvider){
        return new PassportNfcInputDataViewModel_Factory(stringsRepositoryProvider,resourceRepositoryProvider,passportStateManagerProvider);
    }

    /**
     * Returns an instance without the state manager; a caller using this must inject that field
     * separately before any code relies on it.
     */
    public static PassportNfcInputDataViewModel newPassportNfcInputDataViewModel(StringsRepository stringsRepository, ResourceRepository resourceRepository){
        return new PassportNfcInputDataViewModel(stringsRepository,resourceRepository);
    }
}
