/*
 * Adds the instant upsell provider to Dagger's multibound set of PaymentProvider entries, next to
 * any other providers bound with IntoSet.
 */
package com.aa.android.shopping.di

import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.shopping.providers.InstantUpsellPaymentProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class InstantUpsellPaymentModule {
    @Singleton
    @Provides
    @IntoSet
    fun providesInstantUpsellPaymentProvider(): PaymentProvider {
        // Returns one shared object, not a new instance.
        return InstantUpsellPaymentProvider
    }
}
