/*
 * Makes ChangeSeatActivity3 injectable through Dagger Android. The declared subcomponent's builder
 * is bound into the injector map under the ChangeSeatActivity3 class key, so the injection lookup
 * for such an activity finds this builder and creates a subcomponent to inject it.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.ChangeSeatActivity3;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppActivityModule_ContributeChangeSeatActivity3.ChangeSeatActivity3Subcomponent.class
})
public abstract class  AppActivityModule_ContributeChangeSeatActivity3 {
    // The module is never created; its only role is to carry annotations.
    private AppActivityModule_ContributeChangeSeatActivity3() {}

    // The builder can be bound here only because the module lists this subcomponent in its
    // subcomponents attribute.
    @Binds
    @IntoMap
    @ActivityKey(ChangeSeatActivity3.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChangeSeatActivity3Subcomponent.Builder builder);

    @Subcomponent
    public interface ChangeSeatActivity3Subcomponent extends AndroidInjector<ChangeSeatActivity3> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeSeatActivity3> {
        }
    }
}
