/*
 * Injects an SSRAddLapInfantActivity by fetching a ViewModelProvider.Factory and an EventUtils
 * from the two stored providers and passing each to a static setter in
 * AmericanActivity_MembersInjector. Both the constructor and create take the view-model factory
 * provider first and the EventUtils provider second.
 */
package com.aa.android.ssr;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSRAddLapInfantActivity_MembersInjector implements MembersInjector<SSRAddLapInfantActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SSRAddLapInfantActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    public static MembersInjector<SSRAddLapInfantActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new SSRAddLapInfantActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(SSRAddLapInfantActivity activity) {
        // The factory is fetched and set before EventUtils, and both providers are queried again
        // on every injectMembers call.
        AmericanActivity_MembersInjector.injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(activity, this.eventUtilsProvider.get());
    }
}
