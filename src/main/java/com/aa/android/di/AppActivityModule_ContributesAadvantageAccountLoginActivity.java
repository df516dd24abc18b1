/*
 * Makes the account login activity named in @ActivityKey injectable. A subcomponent for that
 * activity performs member injection, and its builder is bound into the activity factory map under
 * that activity's class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.AAdvantageAccountLoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributesAadvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributesAadvantageAccountLoginActivity {
    // No instance is ever created; the class is an abstract holder whose annotations alone
    // describe the bindings.
    private AppActivityModule_ContributesAadvantageAccountLoginActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(AAdvantageAccountLoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAdvantageAccountLoginActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AAdvantageAccountLoginActivitySubcomponent extends AndroidInjector<AAdvantageAccountLoginActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AAdvantageAccountLoginActivity> {
        }
    }
}
