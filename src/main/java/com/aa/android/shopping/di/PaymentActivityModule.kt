/*
 * Has Dagger generate an Android injector for PurchaseActivity whose subcomponent also installs
 * the fragment injectors from PaymentFragmentBuildersModule.
 */
package com.aa.android.shopping.di

import com.aa.android.shopping.view.PurchaseActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PaymentActivityModule {
    @ContributesAndroidInjector(modules = [PaymentFragmentBuildersModule::class])
    abstract fun contributePurchaseActivity(): PurchaseActivity
}
