/*
 * Binds a Dagger subcomponent for AAFlightcardActivity into the injector-factory map keyed by
 * activity class. When that activity asks to be injected, its class selects this subcomponent's
 * builder, which builds the injector for that instance.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.flightinfo.view.AAFlightcardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent.class})
public abstract class AppActivityModule_ContributeAAFlightcardActivity {
    // The private constructor blocks instances, since Dagger only reads the abstract binding.
    private AppActivityModule_ContributeAAFlightcardActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(AAFlightcardActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAFlightcardActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AAFlightcardActivitySubcomponent extends AndroidInjector<AAFlightcardActivity> {
        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AAFlightcardActivity> {
        }
    }
}
