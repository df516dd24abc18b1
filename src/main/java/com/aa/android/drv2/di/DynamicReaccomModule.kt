package com.aa.android.drv2.di

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.drv2.DynamicReaccomActivity
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The dynamic reaccommodation screen: its view model in the ViewModel map and an injector for the
 * activity (which reads its view model factory by injection).
 */
@Module
abstract class DynamicReaccomModule {
    @Binds
    @IntoMap
    @ViewModelKey(DynamicReaccomViewModel::class)
    abstract fun bindDynamicReaccomViewModel(viewModel: DynamicReaccomViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributeDynamicReaccomActivity(): DynamicReaccomActivity
}
