/*
 * Wires InstantUpsell2UpgradeTripActivity into Dagger Android injection. The module lists one
 * subcomponent, and its builder is bound as the factory value in the activity-class-keyed map, so
 * an injection request for this activity type resolves to that builder, which creates the
 * subcomponent that injects the instance.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.instantupsell.ui.InstantUpsell2UpgradeTripActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppActivityModule_ContributeInstantUpsell2UpgradeTripActivity.InstantUpsell2UpgradeTripActivitySubcomponent.class
})
public abstract class  AppActivityModule_ContributeInstantUpsell2UpgradeTripActivity {
    // The private constructor blocks creation, because the module holds only abstract bindings.
    private AppActivityModule_ContributeInstantUpsell2UpgradeTripActivity() {}

    // A second binding under the same class key would be a duplicate map entry and fail the build.
    @Binds
    @IntoMap
    @ActivityKey(InstantUpsell2UpgradeTripActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(InstantUpsell2UpgradeTripActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface InstantUpsell2UpgradeTripActivitySubcomponent extends AndroidInjector<InstantUpsell2UpgradeTripActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstantUpsell2UpgradeTripActivity> {
        }
    }
}
