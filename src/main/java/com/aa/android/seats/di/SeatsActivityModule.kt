/*
 * For each abstract method, Dagger generates a subcomponent that injects the returned activity and
 * registers its injector factory. This lets each of the four seat activities be injected through
 * dagger.android. The methods are never called; only their return types matter.
 */
package com.aa.android.seats.di

import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatActivity2
import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity
import com.aa.android.seats.view.ChangeSeatPurchaseActivityV2
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injector subcomponents of the seat screens.
 */
@Module
abstract class SeatsActivityModule {

    @ContributesAndroidInjector
    abstract fun contributeChangeSeatActivity(): ChangeSeatActivity

    @ContributesAndroidInjector
    abstract fun contributeChangeSeatPurchaseActivityV2(): ChangeSeatPurchaseActivityV2

    @ContributesAndroidInjector
    abstract fun contributeChangeSeatActivity2(): ChangeSeatActivity2

    @ContributesAndroidInjector
    abstract fun contributeChangeSeatPurchaseActivity(): ChangeSeatPurchaseActivity
}
