/*
 * Fills the fragment's injected view-model factory field. create wraps a Provider, and
 * injectMembers takes one factory from it and assigns it straight to the package-visible
 * mViewModelFactory. This has to happen before onCreateView, which reads the field.
 */
package com.aa.android.flightinfo.search.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FlightSearchFragment_MembersInjector implements MembersInjector<FlightSearchFragment> {
    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public FlightSearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector<FlightSearchFragment> create(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        return new FlightSearchFragment_MembersInjector(mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FlightSearchFragment instance) {
        // Calls get() once per injection, so whether fragments share a factory depends on the
        // provider's scope.
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }

    /**
     * Static, so the field can be set from a factory directly, without a Provider.
     */
    public static void injectMViewModelFactory(FlightSearchFragment instance, ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}
