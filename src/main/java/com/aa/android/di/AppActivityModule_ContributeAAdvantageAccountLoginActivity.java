/*
 * Registers AAdvantageAccountLoginActivity for Dagger Android injection. A subcomponent is
 * declared for that activity, and its Builder is bound as the AndroidInjector.Factory in the
 * multibound map under the activity's class key. Injecting an instance of that activity therefore
 * goes through this subcomponent.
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

@Module(subcomponents = {AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.class})
public abstract class AppActivityModule_ContributeAAdvantageAccountLoginActivity {
    private AppActivityModule_ContributeAAdvantageAccountLoginActivity() {
    }

    // @Binds adds no code of its own; the Builder instance itself becomes the map value.
    @Binds
    @IntoMap
    @ActivityKey(AAdvantageAccountLoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAdvantageAccountLoginActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AAdvantageAccountLoginActivitySubcomponent extends AndroidInjector<AAdvantageAccountLoginActivity> {
        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AAdvantageAccountLoginActivity> {
        }
    }
}
