/*
 * Wires WaitlistActivity2 into dagger.android injection separately from WaitlistActivity, with its
 * own subcomponent and its own map entry keyed by WaitlistActivity2.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.upgrades.ui.WaitlistActivity2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeWaitlistActivity2.WaitlistActivity2Subcomponent.class
        }
)
public abstract class AppActivityModule_ContributeWaitlistActivity2 {
    private AppActivityModule_ContributeWaitlistActivity2() {
    }

    // Map keys compare as whole classes, so this entry and the one for WaitlistActivity are
    // distinct keys and both can sit in the same map.
    @Binds
    @IntoMap
    @ActivityKey(WaitlistActivity2.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WaitlistActivity2Subcomponent.Builder builder);

    @Subcomponent
    public interface WaitlistActivity2Subcomponent extends AndroidInjector<WaitlistActivity2> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WaitlistActivity2> {
        }
    }
}
