/*
 * Binds an injector for StoreActivity. The subcomponent below performs the member injection, and
 * its builder is stored as the map value keyed by StoreActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.store.ui.activity.StoreActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeStoreActivity.StoreActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeStoreActivity {
    private AppActivityModule_ContributeStoreActivity() {
    }

    // The map allows only one binding per key, so a second module keyed on StoreActivity.class
    // stops the Dagger graph from building.
    @Binds
    @IntoMap
    @ActivityKey(StoreActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StoreActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface StoreActivitySubcomponent extends AndroidInjector<StoreActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoreActivity> {
        }
    }
}
