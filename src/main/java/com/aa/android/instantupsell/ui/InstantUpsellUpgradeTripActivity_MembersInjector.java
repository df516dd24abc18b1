/*
 * Fills four members of an InstantUpsellUpgradeTripActivity from three Providers. The first two go
 * through the AmericanActivity_MembersInjector helpers (view model factory and EventUtils). The
 * last two set the activity's own mDispatchingAndroidInjector and mViewModelFactory fields by
 * direct assignment, which needs those fields visible from this package.
 */
package com.aa.android.instantupsell.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InstantUpsellUpgradeTripActivity_MembersInjector implements MembersInjector<InstantUpsellUpgradeTripActivity> {
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Arguments are view model factory, EventUtils, then the dispatching injector; create()
     * forwards them in this same order, so swapping the two Provider types would not compile but
     * reordering call sites must keep it.
     */
    public InstantUpsellUpgradeTripActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2, Provider<DispatchingAndroidInjector<Fragment>> provider3) {
        this.viewModelFactoryProvider = provider;
        this.eventUtilsProvider = provider2;
        this.mDispatchingAndroidInjectorProvider = provider3;
    }

    @Override
    public void injectMembers(InstantUpsellUpgradeTripActivity instantUpsellUpgradeTripActivity) {
        AmericanActivity_MembersInjector.injectViewModelFactory(instantUpsellUpgradeTripActivity, this.viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instantUpsellUpgradeTripActivity, this.eventUtilsProvider.get());
        injectMDispatchingAndroidInjector(instantUpsellUpgradeTripActivity, this.mDispatchingAndroidInjectorProvider.get());
        // This is a second viewModelFactoryProvider.get() call, separate from the one above. The
        // two factory members hold the same object only if the Provider returns the same instance
        // each time.
        injectMViewModelFactory(instantUpsellUpgradeTripActivity, this.viewModelFactoryProvider.get());
    }

    public static MembersInjector<InstantUpsellUpgradeTripActivity> create(Provider<ViewModelProvider.Factory> provider, Provider<EventUtils> provider2, Provider<DispatchingAndroidInjector<Fragment>> provider3) {
        return new InstantUpsellUpgradeTripActivity_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Direct field write used by injectMembers; it can also set the field alone without building
     * the injector.
     */
    public static void injectMDispatchingAndroidInjector(InstantUpsellUpgradeTripActivity instantUpsellUpgradeTripActivity, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instantUpsellUpgradeTripActivity.mDispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectMViewModelFactory(InstantUpsellUpgradeTripActivity instantUpsellUpgradeTripActivity, ViewModelProvider.Factory factory) {
        instantUpsellUpgradeTripActivity.mViewModelFactory = factory;
    }
}
