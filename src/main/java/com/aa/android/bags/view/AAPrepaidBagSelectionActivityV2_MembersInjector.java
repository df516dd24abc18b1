/*
 * Builds a Dagger members injector for AAPrepaidBagSelectionActivityV2. It holds a provider of
 * ViewModel factories. On each injection it fetches one factory and passes it, with the activity,
 * to the static helper on PrepaidBagSelectionActivityV2_MembersInjector.
 */
package com.aa.android.bags.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AAPrepaidBagSelectionActivityV2_MembersInjector
        implements MembersInjector<AAPrepaidBagSelectionActivityV2> {

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public AAPrepaidBagSelectionActivityV2_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector<AAPrepaidBagSelectionActivityV2> create(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        return new AAPrepaidBagSelectionActivityV2_MembersInjector(mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AAPrepaidBagSelectionActivityV2 instance) {
        // get() runs on every injectMembers call, so whether activities share one factory depends
        // on the provider's binding, not on this class.
        PrepaidBagSelectionActivityV2_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }
}
