/*
 * Declares the injector subcomponent for TerminalMapActivity and publishes its builder as the
 * AndroidInjector.Factory stored under TerminalMapActivity.class. Looking up that class therefore
 * yields a factory that builds an injector for a single activity instance.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.travelinfo.view.TerminalMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeTerminalMapActivity.TerminalMapActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeTerminalMapActivity {
    private AppActivityModule_ContributeTerminalMapActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(TerminalMapActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TerminalMapActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TerminalMapActivitySubcomponent extends AndroidInjector<TerminalMapActivity> {

        /**
         * Extending AndroidInjector.Builder makes this builder a factory: create seeds the
         * activity instance and then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TerminalMapActivity> {
        }
    }
}
