/*
 * Registers activities with Dagger Android so that each listed activity gets a generated
 * subcomponent and can be injected at runtime. It also pulls in feature modules that register more
 * activities. Two of the activities install child modules, which makes their fragments injectable
 * within that activity's scope.
 */
package com.aa.android.di

import com.aa.android.bags.di.BagsActivityModule
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.lfbu.di.LfbuActivityModule
import com.aa.android.samedayflightchange.di.SameDayFlightChangeActivityModule
import com.aa.android.seats.di.SeatsActivityModule
import com.aa.android.shopping.di.PaymentActivityModule
import com.aa.android.upgrades.di.UpgradeFragmentBuilderModule
import com.aa.android.view.AAdvantageAccountLoginActivity
import com.aa.android.view.AfterCheckInActivity
import com.aa.android.view.HomeActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Each included module merges its own activity contributions into this same graph.
 */
@Module(
    includes = [
        BagsActivityModule::class,
        SeatsActivityModule::class,
        PaymentActivityModule::class,
        SameDayFlightChangeActivityModule::class,
        LfbuActivityModule::class
    ]
)
abstract class AppActivityModule {

    @ContributesAndroidInjector
    abstract fun contributeAAFlightcardActivity(): AAFlightcardActivity

    @ContributesAndroidInjector
    abstract fun contributeAAdvantageAccountLoginActivity(): AAdvantageAccountLoginActivity

    /**
     * Fragment injectors from UpgradeFragmentBuilderModule exist only inside this activity's
     * subcomponent.
     */
    @ContributesAndroidInjector(modules = [UpgradeFragmentBuilderModule::class])
    abstract fun contributeAfterCheckinActivity(): AfterCheckInActivity

    @ContributesAndroidInjector(modules = [AppFragmentBuildersModule::class])
    abstract fun contributeHomeActivity(): HomeActivity
}
