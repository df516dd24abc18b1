/*
 * Registers both prepaid bag selection activities with Dagger's Android injector, which generates
 * a subcomponent for each so it can receive field injection.
 */
package com.aa.android.bags.di

import com.aa.android.bags.view.AAPrepaidBagSelectionActivity
import com.aa.android.bags.view.AAPrepaidBagSelectionActivityV2

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BagsActivityModule {

    @ContributesAndroidInjector()
    abstract fun contributePrepaidBagSelectionActivity(): AAPrepaidBagSelectionActivity

    @ContributesAndroidInjector
    abstract fun contributePrepaidBagSelectionActivityV2(): AAPrepaidBagSelectionActivityV2
}
