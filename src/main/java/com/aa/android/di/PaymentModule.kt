/*
 * Assembles a `PaymentManager` from a multibound set of `PaymentProvider` singletons. Six
 * providers each wrap one data repository and contribute to that set through `IntoSet`.
 * `providePaymentManager` receives the combined set, so the manager holds every payment type
 * declared this way. Three of the providers, for same-day change, 500-mile upgrade and `Lfbu`, are
 * built on `OffersFulfillmentRepository` from the graph. The others use the bags, seats and
 * instant-upsell repositories.
 */
package com.aa.android.di

import com.aa.android.store.BagsPaymentProvider
import com.aa.android.store.FiveHundredMileUpgradePaymentProvider
import com.aa.android.store.InstantUpsellPaymentProvider
import com.aa.android.store.LfbuPaymentProvider
import com.aa.android.store.PaymentProvider
import com.aa.android.store.SameDayFlightChangePaymentProvider
import com.aa.android.store.SeatsPaymentProvider
import com.aa.android.store.ui.PaymentManager
import com.aa.data2.instantupsell.InstantUpsellFulfillmentRepository
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.data2.seats.SeatsRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
@Deprecated("get rid of this")
class PaymentModule {

    @Provides
    @Singleton
    fun providePaymentManager(paymentProviders: Set<@JvmSuppressWildcards PaymentProvider>): PaymentManager {
        return PaymentManager(paymentProviders)
    }

    /**
     * Each contribution is `Singleton`-scoped, so the set holds one instance per payment type for
     * the life of the component.
     */
    @IntoSet
    @Provides
    @Singleton
    fun providesBagsPaymentProvider(prepaidBagsRepository: PrepaidBagsRepository): PaymentProvider {
        return BagsPaymentProvider(prepaidBagsRepository)
    }

    @IntoSet
    @Provides
    @Singleton
    fun providesSeatsPaymentProvider(seatsRepository: SeatsRepository): PaymentProvider {
        return SeatsPaymentProvider(seatsRepository)
    }

    @IntoSet
    @Provides
    @Singleton
    fun providesInstantUpsellPaymentProvider(instantUpsellFulfillmentRepository: InstantUpsellFulfillmentRepository): PaymentProvider {
        return InstantUpsellPaymentProvider(instantUpsellFulfillmentRepository)
    }

    @Provides
    @IntoSet
    @Singleton
    fun providesSameDayFlightChangePaymentProvider(offersFulfillmentRepository: OffersFulfillmentRepository): PaymentProvider {
        return SameDayFlightChangePaymentProvider(offersFulfillmentRepository)
    }

    @IntoSet
    @Provides
    @Singleton
    fun providesFiveHundredMileUpgradePaymentProvider(offersFulfillmentRepository: OffersFulfillmentRepository): PaymentProvider {
        return FiveHundredMileUpgradePaymentProvider(offersFulfillmentRepository)
    }

    @IntoSet
    @Provides
    @Singleton
    fun providesLfbuPaymentProvider(offersFulfillmentRepository: OffersFulfillmentRepository): PaymentProvider {
        return LfbuPaymentProvider(offersFulfillmentRepository)
    }
}
