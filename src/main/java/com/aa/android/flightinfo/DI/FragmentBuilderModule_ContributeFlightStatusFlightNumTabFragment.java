/*
 * Wires a per-fragment Dagger subcomponent into the map of AndroidInjector factories keyed by
 * fragment class. When a FlightNumberTabFragment requests injection, looking up its class in that
 * map yields the subcomponent's Builder, which builds an injector for that fragment instance.
 */
package com.aa.android.flightinfo.DI;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module contributing the AndroidInjector for FlightNumberTabFragment.
 */
@Module(subcomponents = FragmentBuilderModule_ContributeFlightStatusFlightNumTabFragment.FlightNumberTabFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeFlightStatusFlightNumTabFragment {

    /**
     * The private constructor keeps the module from being instantiated, because it only carries
     * bindings.
     */
    private FragmentBuilderModule_ContributeFlightStatusFlightNumTabFragment() {
    }

    /**
     * Exposes the subcomponent Builder as the factory for the FlightNumberTabFragment key; a
     * second binding for the same key would make Dagger reject the map.
     */
    @Binds
    @IntoMap
    @FragmentKey(FlightNumberTabFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightNumberTabFragmentSubcomponent.Builder builder);

    /**
     * Subcomponent for fragment.
     */
    @Subcomponent
    public interface FlightNumberTabFragmentSubcomponent extends AndroidInjector<FlightNumberTabFragment> {
        /**
         * Dagger implements this Builder, which takes the fragment instance and builds the
         * subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FlightNumberTabFragment> {
        }
    }

}
