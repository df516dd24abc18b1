/*
 * Gives InFlightEntertainmentActivity a dagger.android injector. The subcomponent below injects
 * the activity's members, and its builder becomes the factory value stored in the activity map
 * under InFlightEntertainmentActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.entertainment.InFlightEntertainmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributesInflightEntertainmentActivity.InFlightEntertainmentActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributesInflightEntertainmentActivity {
    private AppActivityModule_ContributesInflightEntertainmentActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(InFlightEntertainmentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(InFlightEntertainmentActivitySubcomponent.Builder builder);

    // As a subcomponent, it can use bindings from the component that installs this module, as well
    // as the activity instance seeded by its builder.
    @Subcomponent
    public interface InFlightEntertainmentActivitySubcomponent extends AndroidInjector<InFlightEntertainmentActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InFlightEntertainmentActivity> {
        }
    }
}
