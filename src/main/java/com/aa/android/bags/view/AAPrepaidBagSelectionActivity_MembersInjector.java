/*
 * Dagger members injector for AAPrepaidBagSelectionActivity. It stores a ViewModel factory
 * provider and, when asked to inject, hands a freshly obtained factory and the activity to
 * PrepaidBagSelectionActivity_MembersInjector's static helper.
 */
package com.aa.android.bags.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AAPrepaidBagSelectionActivity_MembersInjector
        implements MembersInjector<AAPrepaidBagSelectionActivity> {

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public AAPrepaidBagSelectionActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    /**
     * Static equivalent of the constructor that checks nothing, so a null provider only fails with
     * a NullPointerException when injectMembers later calls get().
     */
    public static MembersInjector<AAPrepaidBagSelectionActivity> create(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        return new AAPrepaidBagSelectionActivity_MembersInjector(mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AAPrepaidBagSelectionActivity instance) {
        PrepaidBagSelectionActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }
}
