/*
 * Adds the single bags payment provider object to Dagger's multibound set of PaymentProvider, so
 * anything injecting that set receives it.
 */
package com.aa.android.bags.di

import com.aa.android.bags.model.BagsPaymentProvider
import com.aa.android.model.payment.data.PaymentProvider

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class BagsModule {

    @Provides
    @IntoSet
    @Singleton
    fun providesBagsPaymentProvider(): PaymentProvider {
        return BagsPaymentProvider
    }

}
