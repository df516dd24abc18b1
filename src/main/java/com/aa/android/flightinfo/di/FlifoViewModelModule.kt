/*
 * Dagger module that binds FlightNumberSearchViewModel into a multibound map of ViewModel
 * providers keyed by its class, so a map-based factory can build it by class lookup.
 */
package com.aa.android.flightinfo.di

import androidx.lifecycle.ViewModel
import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FlifoViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(FlightNumberSearchViewModel::class)
    abstract fun bindFlightNumberSearchViewModel(
        flightNumberSearchViewModel: FlightNumberSearchViewModel
    ): ViewModel
}
