/*
 * Registers ChangeSeatActivity with Dagger's Android injection. The subcomponent's builder is
 * bound into a map of injector factories keyed by activity class, so injecting that activity finds
 * this entry and builds a subcomponent for it.
 */
package com.aa.android.seats.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.ChangeSeatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module that declares android injector builder methods for {@link Activity}s in the seat feature.
 */
@dagger.Module(subcomponents = SeatsActivityModule_ContributeChangeSeatActivity.ChangeSeatActivitySubcomponent.class)
public abstract class SeatsActivityModule_ContributeChangeSeatActivity {

    /**
     * The class is abstract and its constructor is private, so it is never instantiated and Dagger
     * only reads its declarations.
     */
    private SeatsActivityModule_ContributeChangeSeatActivity() {
    }

    /**
     * The builder is added to the map under ChangeSeatActivity.class, serving as the factory
     * because AndroidInjector.Builder implements AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChangeSeatActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChangeSeatActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ChangeSeatActivitySubcomponent extends AndroidInjector<ChangeSeatActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeSeatActivity> {

        }
    }
}
