/*
 * Declares Dagger Android injectors for three payment fragments; since PaymentActivityModule
 * installs this module, these fragments are injected inside the PurchaseActivity subcomponent.
 */
package com.aa.android.shopping.di

import com.aa.android.shopping.view.PaymentReviewFragment
import com.aa.android.shopping.view.PaymentReviewFragmentV2
import com.aa.android.shopping.view.PurchaseEditFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PaymentFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributePaymentReviewFragment(): PaymentReviewFragment

    /**
     * The V2 review fragment needs its own injector.
     */
    @ContributesAndroidInjector
    abstract fun contributePaymentReviewFragmentV2(): PaymentReviewFragmentV2

    @ContributesAndroidInjector
    abstract fun contributePurchaseEditFragment(): PurchaseEditFragment
}
