/*
 * Registers an injector factory for the new flights activity in Dagger's activity injector map,
 * keyed by that activity's class. The dispatching injector of dagger.android looks up this entry
 * when the activity is injected. It uses the subcomponent's Builder to build a subcomponent whose
 * inject call fills the activity's fields.
 */
package com.aa.android.samedayflightchange.di;

import android.app.Activity;

import com.aa.android.samedayflightchange.view.SameDayFlightChangeNewFlightsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector.Factory} for {@link SameDayFlightChangeNewFlightsActivity}
 * into the activity injector map.
 */
@Module(subcomponents = SameDayFlightChangeActivityModule_ContributeSameDayFlightChangeNewFlightsActivity.SameDayFlightChangeNewFlightsActivitySubcomponent.class)
public abstract class SameDayFlightChangeActivityModule_ContributeSameDayFlightChangeNewFlightsActivity {
    /**
     * The private constructor keeps the class from being created, because it only holds
     * declarations that Dagger reads.
     */
    private SameDayFlightChangeActivityModule_ContributeSameDayFlightChangeNewFlightsActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(SameDayFlightChangeNewFlightsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SameDayFlightChangeNewFlightsActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SameDayFlightChangeNewFlightsActivitySubcomponent extends AndroidInjector<SameDayFlightChangeNewFlightsActivity> {
        /**
         * The inherited Builder seeds the activity instance before build, so each injection gets
         * its own subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SameDayFlightChangeNewFlightsActivity> {
        }
    }
}
