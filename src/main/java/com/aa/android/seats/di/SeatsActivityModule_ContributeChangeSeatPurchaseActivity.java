/*
 * Registers the builder of a subcomponent whose injector fills the members of
 * ChangeSeatPurchaseActivity, keyed by that activity class in Dagger's activity injector map;
 * listing the subcomponent in the module annotation lets the parent component create it.
 */
package com.aa.android.seats.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ChangeSeatPurchaseActivity. The module is never
 * instantiated, hence the private constructor.
 */
@Module(subcomponents = {SeatsActivityModule_ContributeChangeSeatPurchaseActivity.ChangeSeatPurchaseActivitySubcomponent.class})
public abstract class SeatsActivityModule_ContributeChangeSeatPurchaseActivity {
    private SeatsActivityModule_ContributeChangeSeatPurchaseActivity() {
    }

    // Android injection looks up the activity's class in this map, so the key must be
    // ChangeSeatPurchaseActivity for its injection to find this builder.
    @Binds
    @IntoMap
    @ActivityKey(ChangeSeatPurchaseActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChangeSeatPurchaseActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ChangeSeatPurchaseActivitySubcomponent extends AndroidInjector<ChangeSeatPurchaseActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeSeatPurchaseActivity> {
        }
    }
}
