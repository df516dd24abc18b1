/*
 * Registers an injector for ChangeSeatPurchaseActivityV2 with dagger.android. The abstract binding
 * puts this module's subcomponent builder into a map keyed by the activity class, and that builder
 * creates the subcomponent that performs the activity's member injection.
 */
package com.aa.android.seats.di;

import android.app.Activity;

import com.aa.android.seats.view.ChangeSeatPurchaseActivityV2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {SeatsActivityModule_ContributeChangeSeatPurchaseActivityV2.ChangeSeatPurchaseActivityV2Subcomponent.class})
public abstract class SeatsActivityModule_ContributeChangeSeatPurchaseActivityV2 {
    // The private constructor keeps this holder of Dagger declarations from being instantiated.
    private SeatsActivityModule_ContributeChangeSeatPurchaseActivityV2() {
    }

    // Dagger can find this builder by the activity's class through the map key, so each injectable
    // activity needs its own entry.
    @Binds
    @IntoMap
    @ActivityKey(ChangeSeatPurchaseActivityV2.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChangeSeatPurchaseActivityV2Subcomponent.Builder builder);

    @Subcomponent
    public interface ChangeSeatPurchaseActivityV2Subcomponent extends AndroidInjector<ChangeSeatPurchaseActivityV2> {
        /**
         * The builder gets its seed and build behaviour from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeSeatPurchaseActivityV2> {
        }
    }
}
