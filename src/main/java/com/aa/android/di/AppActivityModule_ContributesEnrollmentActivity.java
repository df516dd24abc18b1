/*
 * Registers EnrollmentActivity with dagger.android by declaring an injector subcomponent for it
 * and binding that subcomponent's builder into the activity factory map keyed by
 * EnrollmentActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.EnrollmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributesEnrollmentActivity.EnrollmentActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributesEnrollmentActivity {
    private AppActivityModule_ContributesEnrollmentActivity() {
    }

    // The parameter type picks which builder is bound, and it must be the Builder of the
    // subcomponent listed in @Module or the graph fails to build.
    @Binds
    @IntoMap
    @ActivityKey(EnrollmentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EnrollmentActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface EnrollmentActivitySubcomponent extends AndroidInjector<EnrollmentActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EnrollmentActivity> {
        }
    }
}
