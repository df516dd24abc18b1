/*
 * Module derived from contributeAccountActivity2. It keys AccountActivity2.class in the activity
 * injector map to this subcomponent's builder, so each injection of that activity builds a new
 * subcomponent.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.account.AccountActivity2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = AppActivityModule_ContributeAccountActivity2.AccountActivity2Subcomponent.class
)
public abstract class AppActivityModule_ContributeAccountActivity2 {
  private AppActivityModule_ContributeAccountActivity2() {}

  @Binds
  @IntoMap
  @ActivityKey(AccountActivity2.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AccountActivity2Subcomponent.Builder builder);

  @Subcomponent
  public interface AccountActivity2Subcomponent extends AndroidInjector<AccountActivity2> {
    /**
     * Seeded with the AccountActivity2 instance being injected before build is called.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountActivity2> {}
  }
}
