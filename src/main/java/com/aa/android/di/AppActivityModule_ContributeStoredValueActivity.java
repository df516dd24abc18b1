/*
 * Connects StoredValueActivity to dagger.android injection by declaring a subcomponent for it and
 * binding that subcomponent's builder into the activity factory map under the activity's class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.storedvalue.view.StoredValueActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeStoredValueActivity.StoredValueActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeStoredValueActivity {
    private AppActivityModule_ContributeStoredValueActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(StoredValueActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StoredValueActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface StoredValueActivitySubcomponent extends AndroidInjector<StoredValueActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoredValueActivity> {
        }
    }
}
