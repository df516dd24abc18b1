package com.aa.android.upgrades.di

import com.aa.android.upgrades.view.UpgradePurchaseReviewFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Fragment injector for upgrades module.
 */
@Module
abstract class UpgradeFragmentBuilderModule {
    /**
     * Contributes upgrade purchase review fragment.
     *
     * @return the upgrade purchase review fragment
     */
    @ContributesAndroidInjector
    abstract fun contributeUpgradePurchaseReviewFragment(): UpgradePurchaseReviewFragment
}
