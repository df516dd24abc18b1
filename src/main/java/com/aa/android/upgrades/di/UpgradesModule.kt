package com.aa.android.upgrades.di

import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.upgrades.FiveHundredMileUpgradePaymentProvider

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

/**
 * Dagger module for upgrades.
 */
@Module
class UpgradesModule {
    /**
     * Provides the 500 mile upgrade payment provider to the set of payment providers.
     *
     * @return the payment provider.
     */
    @Provides
    @IntoSet
    @Singleton
    fun providesBagsPaymentProvider(): PaymentProvider = FiveHundredMileUpgradePaymentProvider
}
