/*
 * Binds the injectable LfbuViewModel into the Dagger map of ViewModel instances under its class
 * key, so lookups by that class return it.
 */
package com.aa.android.lfbu.di

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.lfbu.viewmodel.LfbuViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LfbuViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(LfbuViewModel::class)
    abstract fun bindLfbuViewModel(lfbuViewModel: LfbuViewModel): ViewModel

}
