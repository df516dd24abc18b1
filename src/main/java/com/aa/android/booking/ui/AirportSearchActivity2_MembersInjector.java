/*
 * Dagger members injector for AirportSearchActivity2. It keeps providers for the view-model
 * factory and the event utilities, and when injectMembers runs it takes one instance from each and
 * hands it to the static helpers on AmericanActivity_MembersInjector, which set the values on the
 * activity.
 */
package com.aa.android.booking.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportSearchActivity2_MembersInjector implements MembersInjector<AirportSearchActivity2> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AirportSearchActivity2_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.eventUtilsProvider = eventUtilsProvider;
    }

    public static MembersInjector<AirportSearchActivity2> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
        return new AirportSearchActivity2_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
    }

    @Override
    public void injectMembers(AirportSearchActivity2 instance) {
        // Each injectMembers call asks both providers again with get(), so the providers' scoping
        // decides whether injected instances are shared or new.
        AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
    }
}
