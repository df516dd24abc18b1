/*
 * Registers FlightCardViewModel with Dagger as a ViewModel in a multibound map keyed by its class,
 * so code that looks up ViewModel providers by class can obtain it.
 */
package com.aa.android.flightinfo.DI;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

/**
 * FlightCardViewModelModule binds the FlightCardViewModel into the ViewModel map.
 */
@Module
@StabilityInferred(parameters = 0)
public abstract class FlightCardViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(FlightCardViewModel.class)
    @NotNull
    public abstract ViewModel bindFlightCardViewModel(@NotNull FlightCardViewModel flightCardViewModel);

}
