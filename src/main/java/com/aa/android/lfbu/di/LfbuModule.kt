/*
 * Adds the single LfbuPaymentProvider object to the Dagger-provided set of PaymentProvider
 * instances, alongside any other set contributions.
 */
package com.aa.android.lfbu.di

import com.aa.android.lfbu.LfbuPaymentProvider
import com.aa.android.model.payment.data.PaymentProvider

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class LfbuModule {
    @Provides
    @IntoSet
    @Singleton
    fun providesBagsPaymentProvider(): PaymentProvider {
        return LfbuPaymentProvider
    }
}
