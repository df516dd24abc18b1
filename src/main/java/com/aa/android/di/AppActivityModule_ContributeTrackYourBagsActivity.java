/*
 * Registers TrackYourBagsActivity for injection through a dedicated subcomponent, whose builder is
 * bound as the activity-map factory for TrackYourBagsActivity.class. The subcomponent's inject
 * method fills the activity's injected members.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.bags.ui.TrackYourBagsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeTrackYourBagsActivity.TrackYourBagsActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeTrackYourBagsActivity {
    private AppActivityModule_ContributeTrackYourBagsActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(TrackYourBagsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TrackYourBagsActivitySubcomponent.Builder builder);

    // Typed to this one activity, so its inject method accepts a TrackYourBagsActivity and no
    // broader Activity type.
    @Subcomponent
    public interface TrackYourBagsActivitySubcomponent extends AndroidInjector<TrackYourBagsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TrackYourBagsActivity> {
        }
    }
}
