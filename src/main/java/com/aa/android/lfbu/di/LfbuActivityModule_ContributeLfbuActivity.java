/*
 * Registers how Dagger injects LfbuActivity: the subcomponent's builder is bound as the
 * AndroidInjector factory under the LfbuActivity key. A parent component that includes this module
 * installs the subcomponent, and injection finds it by the activity's class.
 */
package com.aa.android.lfbu.di;

import android.app.Activity;

import com.aa.android.lfbu.view.LfbuActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LfbuActivityModule_ContributeLfbuActivity.LfbuActivitySubcomponent.class)
public abstract class LfbuActivityModule_ContributeLfbuActivity {
    /**
     * The module declares only abstract bindings, so it is never instantiated.
     */
    private LfbuActivityModule_ContributeLfbuActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(LfbuActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LfbuActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface LfbuActivitySubcomponent extends AndroidInjector<LfbuActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LfbuActivity> {
        }
    }
}
