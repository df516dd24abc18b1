/*
 * Builds a multibound map from ViewModel class to provider, combining the bindings here with those
 * from the included feature modules and the factory module. Each entry binds a concrete ViewModel
 * as the ViewModel supertype under its own class key, so a lookup by class returns that
 * implementation.
 */
package com.aa.android.di

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.di.ViewModelFactoryModule
import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.bags.viewmodel.BagsPricingServiceViewModel
import com.aa.android.flightinfo.di.FlifoViewModelModule
import com.aa.android.lfbu.di.LfbuViewModelModule
import com.aa.android.notificationcenter.di.NotificationCenterViewModelModule
import com.aa.android.seats.viewModel.ChangeSeatPurchaseViewModel
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel
import com.aa.android.viewmodel.AAdvantageAccountLoginViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Every included module adds to the same map, and Dagger rejects two entries with the same key at
 * compile time.
 */
@Module(
    includes = [
        ViewModelFactoryModule::class,
        NotificationCenterViewModelModule::class,
        FlifoViewModelModule::class,
        LfbuViewModelModule::class
    ]
)
abstract class ViewModelModule {

    /**
     * Dagger must be able to build the parameter type, so AAdvantageAccountLoginViewModel needs an
     * injectable constructor or another binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AAdvantageAccountLoginViewModel::class)
    abstract fun bindAAdvantageAccountLoginViewModel(aAdvantageAccountLoginViewModel: AAdvantageAccountLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChangeSeatPurchaseViewModel::class)
    abstract fun bindChangeSeatPurchaseActivityViewModel(changeSeatPurchaseViewModel: ChangeSeatPurchaseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentReviewViewModel::class)
    abstract fun bindPaymentReviewViewModel(paymentReviewViewModel: PaymentReviewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BagsPricingServiceViewModel::class)
    abstract fun bindPrepaidBagSelectionViewModel(prepaidBagsSelectionViewModel: BagsPricingServiceViewModel): ViewModel
}
