/*
 * Gives SplashActivity its own injector subcomponent and adds that subcomponent's builder to the
 * activity injector map under the SplashActivity class key. A dispatching injector handed that
 * activity can then look up and run the matching injector.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeSplashActivity {
    // Private and empty because Dagger only reads the annotations on this abstract class and never
    // needs an instance of it.
    private AppActivityModule_ContributeSplashActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
