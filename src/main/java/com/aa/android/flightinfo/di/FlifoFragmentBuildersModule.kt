/*
 * Dagger module that generates Android injectors for the flight search fragment and the flight
 * number tab fragment, so each can be member-injected through dagger.android.
 */
package com.aa.android.flightinfo.di

import com.aa.android.flightinfo.search.view.FlightNumberTabFragment
import com.aa.android.flightinfo.search.view.FlightSearchFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FlifoFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeFlightSearchFragment(): FlightSearchFragment

    @ContributesAndroidInjector
    abstract fun contributeFlightNumberTabFragment(): FlightNumberTabFragment
}
