/*
 * Supplies an SSRConfirmationActivity with its ViewModelProvider.Factory and EventUtils. The two
 * providers are kept from construction, and each injectMembers call fetches one value from each
 * and sets it through the static setters in AmericanActivity_MembersInjector. The constructor and
 * create take the factory provider first and the EventUtils provider second.
 */
package com.aa.android.ssr;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSRConfirmationActivity_MembersInjector implements MembersInjector<SSRConfirmationActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SSRConfirmationActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    public static MembersInjector<SSRConfirmationActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new SSRConfirmationActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(SSRConfirmationActivity activity) {
        // The view-model factory is set before EventUtils; a new get is made on each provider per
        // injection.
        AmericanActivity_MembersInjector.injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(activity, this.eventUtilsProvider.get());
    }
}
