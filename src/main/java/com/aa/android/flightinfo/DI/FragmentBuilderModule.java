/*
 * Declares a Dagger module that asks dagger.android to create an injector subcomponent for
 * FlightNumberTabFragment, so that fragment can receive members injection.
 */
package com.aa.android.flightinfo.DI;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.Nullable;

@Module
@StabilityInferred(parameters = 0)
public abstract class FragmentBuilderModule {

    /**
     * Only the return type matters here: it names the fragment for which an injector subcomponent
     * is created.
     */
    @ContributesAndroidInjector
    @Nullable
    public abstract FlightNumberTabFragment contributeFlightStatusFlightNumTabFragment();

}
