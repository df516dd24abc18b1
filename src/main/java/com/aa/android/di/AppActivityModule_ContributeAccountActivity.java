/*
 * Declares a subcomponent that injects AccountActivity and adds its builder to the map of activity
 * injector factories under the key AccountActivity.class. When an AccountActivity asks
 * dagger.android to inject it, the lookup finds this builder.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.account.view.AccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppActivityModule_ContributeAccountActivity.AccountActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAccountActivity {
    /**
     * The private constructor blocks instantiation, because the module holds only abstract
     * bindings.
     */
    private AppActivityModule_ContributeAccountActivity() { }

    /**
     * The builder is bound as the factory itself, so no wrapper object is created. Dagger rejects
     * a second map entry under the same activity key.
     */
    @Binds
    @IntoMap
    @ActivityKey(AccountActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(AccountActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AccountActivity> { }
    }
}
