/*
 * Dagger members injector for UpgradeRequestViewModel. injectMembers takes an UpgradeApi from the
 * provider and writes it into the public mUpgradeApi field, replacing the one the constructor
 * created.
 */
package com.aa.android.upgrades.viewModel;

import com.aa.android.upgrades.network.api.UpgradeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeRequestViewModel_MembersInjector implements MembersInjector<UpgradeRequestViewModel> {

    private final Provider<UpgradeApi> mUpgradeApiProvider;

    public UpgradeRequestViewModel_MembersInjector(Provider<UpgradeApi> mUpgradeApiProvider) {

        this.mUpgradeApiProvider = mUpgradeApiProvider;
    }

    public static MembersInjector<UpgradeRequestViewModel> create(Provider<UpgradeApi> mUpgradeApiProvider) {
        return new UpgradeRequestViewModel_MembersInjector(mUpgradeApiProvider);
    }

    @Override
    public void injectMembers(UpgradeRequestViewModel instance) {
        // The provider is queried on every injection. Whether it returns a shared instance depends
        // on its binding.
        injectMUpgradeApi(instance, mUpgradeApiProvider.get());
    }

    public static void injectMUpgradeApi(UpgradeRequestViewModel instance, UpgradeApi mUpgradeApi) {
        instance.mUpgradeApi = mUpgradeApi;
    }
}
