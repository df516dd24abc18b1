/*
 * Injects an InstantUpsell2UpgradeTripActivity by setting two members through the static helpers
 * of AmericanActivity_MembersInjector: the ViewModelProvider.Factory and EventUtils. Both
 * Providers are stored at construction and each is asked for a value on every injectMembers call.
 */
package com.aa.android.instantupsell.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsell2UpgradeTripActivity_MembersInjector implements MembersInjector<InstantUpsell2UpgradeTripActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Parameters come in the order view model factory then EventUtils, unlike the field
     * declaration order; create() forwards them in the same order.
     */
    public InstantUpsell2UpgradeTripActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
    }

    @Override
    public void injectMembers(InstantUpsell2UpgradeTripActivity instantUpsell2UpgradeTripActivity) {
        AmericanActivity_MembersInjector.injectViewModelFactory(instantUpsell2UpgradeTripActivity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instantUpsell2UpgradeTripActivity, this.eventUtilsProvider.get());
    }

    public static MembersInjector<InstantUpsell2UpgradeTripActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2) {
        return new InstantUpsell2UpgradeTripActivity_MembersInjector(provider, provider2);
    }
}
