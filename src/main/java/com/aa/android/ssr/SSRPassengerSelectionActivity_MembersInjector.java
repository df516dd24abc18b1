/*
 * Injects an SSRPassengerSelectionActivity with a ViewModelProvider.Factory and an EventUtils. The
 * providers are stored by the constructor or create, factory first, and each injectMembers call
 * fetches one value from each. Those values go to the static setters in
 * AmericanActivity_MembersInjector, so the field-writing code lives there.
 */
package com.aa.android.ssr;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSRPassengerSelectionActivity_MembersInjector implements MembersInjector<SSRPassengerSelectionActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SSRPassengerSelectionActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    public static MembersInjector<SSRPassengerSelectionActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new SSRPassengerSelectionActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(SSRPassengerSelectionActivity activity) {
        // Order is factory then EventUtils, and both providers are asked again on every call.
        AmericanActivity_MembersInjector.injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(activity, this.eventUtilsProvider.get());
    }
}
