/*
 * Adds InstantUpsellUpgradeTripActivity to the Dagger Android injector map. The nested
 * subcomponent's builder becomes the map value under this activity's class key, so injecting an
 * instance of that activity finds the builder, builds a per-instance subcomponent and injects the
 * activity's members.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.instantupsell.ui.InstantUpsellUpgradeTripActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppActivityModule_ContributeInstantUpsellUpgradeTripActivity.InstantUpsellUpgradeTripActivitySubcomponent.class
})
public abstract class  AppActivityModule_ContributeInstantUpsellUpgradeTripActivity {
    // The private constructor prevents creation of this abstract module.
    private AppActivityModule_ContributeInstantUpsellUpgradeTripActivity() {}

    // The parameter is the subcomponent builder; the return type widens it to the generic
    // activity-injector factory the map expects.
    @Binds
    @IntoMap
    @ActivityKey(InstantUpsellUpgradeTripActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(InstantUpsellUpgradeTripActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface InstantUpsellUpgradeTripActivitySubcomponent extends AndroidInjector<InstantUpsellUpgradeTripActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstantUpsellUpgradeTripActivity> {
        }
    }
}
