/*
 * Dagger member injector for the passport data-entry activity. On each injectMembers call it pulls
 * a view-model factory and an event-utils object from its two providers and passes them to
 * AmericanActivity_MembersInjector's static setters. create is only a static wrapper around the
 * constructor.
 */
package com.aa.android.nfc.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportNfcInputDataActivity_MembersInjector implements MembersInjector<PassportNfcInputDataActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<EventUtils> eventUtilsProvider;

    public PassportNfcInputDataActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.eventUtilsProvider = eventUtilsProvider;
    }

    public void injectMembers(PassportNfcInputDataActivity instance) {
        // The factory is set before event utils, so if the event-utils provider throws, the
        // activity is left with only the factory injected.
        AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
    }

    public static MembersInjector<PassportNfcInputDataActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider){
        return new PassportNfcInputDataActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
    }
}
