/*
 * Dagger member injector for the passport scan activity, built by create or the constructor from
 * two providers. Each injectMembers call fetches fresh values from both providers and stores them
 * through AmericanActivity_MembersInjector's static setters, the factory first and event utils
 * second.
 */
package com.aa.android.nfc.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportNfcScanActivity_MembersInjector implements MembersInjector<PassportNfcScanActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<EventUtils> eventUtilsProvider;

    public PassportNfcScanActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.eventUtilsProvider = eventUtilsProvider;
    }

    /**
     * Nothing here checks the provider results, so whatever either provider returns, null
     * included, goes straight to the setter.
     */
    public void injectMembers(PassportNfcScanActivity instance) {
        AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
    }

    public static MembersInjector<PassportNfcScanActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider){
        return new PassportNfcScanActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
    }
}
