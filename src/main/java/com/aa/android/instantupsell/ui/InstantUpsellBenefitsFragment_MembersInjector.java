/*
 * Sets the mViewModelFactory field of an InstantUpsellBenefitsFragment from a stored Provider.
 * injectMembers gets a value from the Provider on each call and writes it through the static
 * injectMViewModelFactory. That method assigns the field directly, so the field must stay visible
 * from this package.
 */
package com.aa.android.instantupsell.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellBenefitsFragment_MembersInjector implements MembersInjector<InstantUpsellBenefitsFragment> {
    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public InstantUpsellBenefitsFragment_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.mViewModelFactoryProvider = provider;
    }

    @Override
    public void injectMembers(InstantUpsellBenefitsFragment instantUpsellBenefitsFragment) {
        injectMViewModelFactory(instantUpsellBenefitsFragment, this.mViewModelFactoryProvider.get());
    }

    public static MembersInjector<InstantUpsellBenefitsFragment> create(Provider<ViewModelProvider.Factory> provider) {
        return new InstantUpsellBenefitsFragment_MembersInjector(provider);
    }

    /**
     * No null check here: whatever factory is passed, null included, is assigned as is.
     */
    public static void injectMViewModelFactory(InstantUpsellBenefitsFragment instantUpsellBenefitsFragment, ViewModelProvider.Factory factory) {
        instantUpsellBenefitsFragment.mViewModelFactory = factory;
    }
}
