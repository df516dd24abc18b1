/*
 * Dagger component that fills the injected fields of the two upsell view models and
 * InstantUpsellService from bindings in InstantUpsellModule.
 */
package com.aa.android.instantupsell.dagger

import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel
import dagger.Component

@Component(modules = [InstantUpsellModule::class])
interface InstantUpsellComponent {
    @Component.Builder
    interface Builder{
        fun instantUpsellModule(instantUpsellModule: InstantUpsellModule): Builder

        fun build(): InstantUpsellComponent
    }

    /**
     * Each inject overload only populates fields of an existing object and never constructs it.
     */
    fun inject(viewModel: InstantUpsellViewModel)
    fun inject(viewModel: InstantUpsellUpgradeViewModel)
    fun inject(instantUpsellService: InstantUpsellService)
}
