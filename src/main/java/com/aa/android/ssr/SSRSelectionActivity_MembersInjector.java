/*
 * Injects an SSRSelectionActivity by taking a ViewModelProvider.Factory and an EventUtils from the
 * stored providers and passing them to the static setters in AmericanActivity_MembersInjector. The
 * constructor and create both expect the factory provider first and the EventUtils provider
 * second.
 */
package com.aa.android.ssr;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSRSelectionActivity_MembersInjector implements MembersInjector<SSRSelectionActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SSRSelectionActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    public static MembersInjector<SSRSelectionActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new SSRSelectionActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(SSRSelectionActivity activity) {
        // Sets the view-model factory before EventUtils, fetching both anew on each injection.
        AmericanActivity_MembersInjector.injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(activity, this.eventUtilsProvider.get());
    }
}
