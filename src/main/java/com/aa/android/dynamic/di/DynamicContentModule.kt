package com.aa.android.dynamic.di

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.dynamic.view.DynamicContentFragment
import com.aa.android.dynamic.viewmodel.DynamicContentViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The dynamic content screen: its view model in the ViewModel map and an injector for the
 * fragment (which reads its view model factory by injection).
 */
@Module
abstract class DynamicContentModule {
    @Binds
    @IntoMap
    @ViewModelKey(DynamicContentViewModel::class)
    abstract fun bindDynamicContentViewModel(viewModel: DynamicContentViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributeDynamicContentFragment(): DynamicContentFragment
}
