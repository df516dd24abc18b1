/*
 * Lets dagger.android inject WaitlistActivity. The activity class keys a map entry whose value is
 * the builder of the subcomponent declared here, and that subcomponent does the member injection.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.upgrades.ui.WaitlistActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeWaitlistActivity.WaitlistActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeWaitlistActivity {
    private AppActivityModule_ContributeWaitlistActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(WaitlistActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WaitlistActivitySubcomponent.Builder builder);

    // Having a separate subcomponent per activity means each injection builds a fresh injector
    // seeded with that activity instance.
    @Subcomponent
    public interface WaitlistActivitySubcomponent extends AndroidInjector<WaitlistActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WaitlistActivity> {
        }
    }
}
