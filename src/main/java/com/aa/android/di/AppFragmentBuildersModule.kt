/*
 * Registers fragments for injection, and AppActivityModule installs this module in HomeActivity's
 * subcomponent, so these fragments are injected under that activity.
 */
package com.aa.android.di

import com.aa.android.flightinfo.di.FlifoFragmentBuildersModule
import com.aa.android.notificationcenter.view.NotificationCenterFragment
import com.aa.android.shopping.di.PaymentFragmentBuildersModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(
    includes = [
        FlifoFragmentBuildersModule::class,
        PaymentFragmentBuildersModule::class
    ]
)
abstract class AppFragmentBuildersModule {
    /**
     * NotificationCenterFragment gets its own generated subcomponent, a child of the HomeActivity
     * one.
     */
    @ContributesAndroidInjector
    abstract fun contributeNotificationCenterFragment(): NotificationCenterFragment
}
