/*
 * Adds the same-day flight change provider to Dagger's multibound set of PaymentProvider entries,
 * next to any other providers bound with IntoSet.
 */
package com.aa.android.shopping.di

import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.shopping.providers.SameDayFlightChangePaymentProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class SameDayFlightChangeModule {
    @Singleton
    @Provides
    @IntoSet
    fun providesSameDayFlightChangePaymentProvider(): PaymentProvider {
        // Returns one shared object, not a new instance.
        return SameDayFlightChangePaymentProvider
    }
}
