/*
 * Dagger component that injects MyAccountViewModel using AccountModule's bindings; its builder
 * takes the module instance before build().
 */
package com.aa.android.account.di

import com.aa.android.account.viewModel.MyAccountViewModel
import dagger.Component

@Component(modules = [AccountModule::class])
interface AccountComponent {

    fun inject(viewModel: MyAccountViewModel)

    @Component.Builder
    interface Builder {
        fun build(): AccountComponent

        fun accountModule(accountModule: AccountModule): Builder
    }
}
