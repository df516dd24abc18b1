/*
 * Sets up injection for TravelingWithInfantActivity. A subcomponent injects its members, and that
 * subcomponent's builder is bound into the activity factory map under
 * TravelingWithInfantActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.TravelingWithInfantActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeTravelingWithLapInfantActivity.TravelingWithInfantActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeTravelingWithLapInfantActivity {
    private AppActivityModule_ContributeTravelingWithLapInfantActivity() {
    }

    // The entry is found by the activity class in @ActivityKey, so only
    // TravelingWithInfantActivity instances reach this factory.
    @Binds
    @IntoMap
    @ActivityKey(TravelingWithInfantActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TravelingWithInfantActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TravelingWithInfantActivitySubcomponent extends AndroidInjector<TravelingWithInfantActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TravelingWithInfantActivity> {
        }
    }
}
