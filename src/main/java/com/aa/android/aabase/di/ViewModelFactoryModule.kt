package com.aa.android.aabase.di

import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.viewmodel.ViewModelFactory
import dagger.Binds
import dagger.Module

/**
 * Binds the app's ViewModelProvider.Factory: the ViewModelFactory over all @ViewModelKey bindings.
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
