/*
 * Makes TerminalMapListActivity injectable by dagger.android. Its subcomponent injects the
 * activity's members, and the builder below is the factory value in the activity map keyed by
 * TerminalMapListActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.travelinfo.view.TerminalMapListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeTerminalMapListActivity.TerminalMapListActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeTerminalMapListActivity {
    private AppActivityModule_ContributeTerminalMapListActivity() {
    }

    // @Binds needs no body; it tells Dagger to use the subcomponent builder as the map value,
    // widened to a factory for any Activity subtype.
    @Binds
    @IntoMap
    @ActivityKey(TerminalMapListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TerminalMapListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface TerminalMapListActivitySubcomponent extends AndroidInjector<TerminalMapListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TerminalMapListActivity> {
        }
    }
}
