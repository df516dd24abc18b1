package com.aa.android.seats.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.ChangeSeatActivity2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module that declares android injector builder methods for {@link Activity}s in the seat feature.
 */
@dagger.Module(subcomponents = SeatsActivityModule_ContributeChangeSeatActivity2.ChangeSeatActivity2Subcomponent.class)
public abstract class SeatsActivityModule_ContributeChangeSeatActivity2 {

    private SeatsActivityModule_ContributeChangeSeatActivity2() {
    }

    /**
     * Puts the subcomponent builder into the injector map under ChangeSeatActivity2. Without this
     * entry, injecting ChangeSeatActivity2 finds no factory and fails at runtime.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChangeSeatActivity2.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChangeSeatActivity2Subcomponent.Builder builder);

    /**
     * Each ChangeSeatActivity2 injection gets its own subcomponent instance.
     */
    @Subcomponent
    public interface ChangeSeatActivity2Subcomponent extends AndroidInjector<ChangeSeatActivity2> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeSeatActivity2> {

        }
    }
}
