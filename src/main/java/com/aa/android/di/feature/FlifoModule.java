/*
 * Wires the flight-information search screens into Dagger. Four fragments get per-fragment
 * injectors, and three ViewModels join a multibound map keyed by ViewModel class, so a ViewModel
 * can be looked up by its class.
 */
package com.aa.android.di.feature;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.flightinfo.search.view.AirportTabFragment;
import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;
import com.aa.android.flightinfo.search.view.FlightSearchFragment;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
public abstract class FlifoModule {
    /**
     * Each of these four methods matches a FlifoModule_Contribute… module in this package that
     * holds the fragment's subcomponent and its FragmentKey map entry.
     */
    @ContributesAndroidInjector
    public abstract FlightSearchFragment contributeFlightSearchFragment();

    @ContributesAndroidInjector
    public abstract FlightNumberTabFragment contributeFlightNumberTabFragment();

    @ContributesAndroidInjector
    public abstract AirportTabFragment contributeAirportTabFragment();

    @ContributesAndroidInjector
    public abstract FlightScheduleListFragment contributeFlightScheduleListFragment();

    //View Model Binds
    @Binds
    @IntoMap
    @ViewModelKey(FlightNumberSearchViewModel.class)
    public abstract ViewModel bindFlightNumberSearchViewModel(@NotNull FlightNumberSearchViewModel flightNumberSearchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AirportSearchViewModel.class)
    public abstract ViewModel bindAirportSearchViewModel(@NotNull AirportSearchViewModel airportSearchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FlightScheduleListViewModel.class)
    public abstract ViewModel bindAFlightScheduleListViewModel(@NotNull FlightScheduleListViewModel flightScheduleListViewModel);
}
