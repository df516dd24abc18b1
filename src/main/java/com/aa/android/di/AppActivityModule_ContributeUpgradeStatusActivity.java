/*
 * Provides the dagger.android injector for UpgradeStatusActivity by pairing a subcomponent for
 * that activity with a map binding from UpgradeStatusActivity.class to the subcomponent's builder.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.upgrades.ui.UpgradeStatusActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents list installs the subcomponent under whichever component includes this module;
 * without it, the Builder parameter below could not be resolved.
 */
@Module(
        subcomponents = {
                AppActivityModule_ContributeUpgradeStatusActivity.UpgradeStatusActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeUpgradeStatusActivity {
    private AppActivityModule_ContributeUpgradeStatusActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(UpgradeStatusActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UpgradeStatusActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface UpgradeStatusActivitySubcomponent extends AndroidInjector<UpgradeStatusActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpgradeStatusActivity> {
        }
    }
}
