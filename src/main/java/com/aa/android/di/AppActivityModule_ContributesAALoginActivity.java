/*
 * Registers AALoginActivity for Dagger Android injection. The module's subcomponent builder is
 * bound into the activity-class-keyed injector map, so injecting an AALoginActivity looks up this
 * builder and runs the resulting subcomponent against the instance.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.AALoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppActivityModule_ContributesAALoginActivity.AALoginActivitySubcomponent.class
})
public abstract class  AppActivityModule_ContributesAALoginActivity {
    // The private constructor keeps the module from being created.
    private AppActivityModule_ContributesAALoginActivity() {}

    // The map key is AALoginActivity, so only that exact class matches this entry.
    @Binds
    @IntoMap
    @ActivityKey(AALoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AALoginActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AALoginActivitySubcomponent extends AndroidInjector<AALoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AALoginActivity> {
        }
    }
}
