package com.aa.android.seats.di

import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.shopping.providers.SeatsPaymentProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the payment provider that pays for seats.
 */
@Module
class SeatsModule {

    @Provides
    fun providesSeatsPaymentProvider(): PaymentProvider = SeatsPaymentProvider
}
