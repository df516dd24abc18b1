/*
 * Sets the viewModelFactory field of an InstantUpsellUpgradeFragmentV2 from a stored Provider.
 * Each injectMembers call asks the Provider for a value and assigns it through the static
 * injectViewModelFactory, which writes the field directly and so depends on it being visible from
 * this package.
 */
package com.aa.android.instantupsell.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellUpgradeFragmentV2_MembersInjector implements MembersInjector<InstantUpsellUpgradeFragmentV2> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public InstantUpsellUpgradeFragmentV2_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    @Override
    public void injectMembers(InstantUpsellUpgradeFragmentV2 instantUpsellUpgradeFragmentV2) {
        injectViewModelFactory(instantUpsellUpgradeFragmentV2, this.viewModelFactoryProvider.get());
    }

    public static MembersInjector<InstantUpsellUpgradeFragmentV2> create(Provider<ViewModelProvider.Factory> provider) {
        return new InstantUpsellUpgradeFragmentV2_MembersInjector(provider);
    }

    /**
     * Plain assignment with no check, so a null factory would be stored unchanged.
     */
    public static void injectViewModelFactory(InstantUpsellUpgradeFragmentV2 instantUpsellUpgradeFragmentV2, ViewModelProvider.Factory factory) {
        instantUpsellUpgradeFragmentV2.viewModelFactory = factory;
    }
}
