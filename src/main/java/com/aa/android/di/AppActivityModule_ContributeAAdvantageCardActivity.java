/*
 * Module derived from contributeAAdvantageCardActivity. It declares a subcomponent for
 * AAdvantageCardActivity and binds the subcomponent's builder into the activity injector map under
 * AAdvantageCardActivity.class. Injecting that activity then builds a new subcomponent for it.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.account.view.AAdvantageCardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = AppActivityModule_ContributeAAdvantageCardActivity.AAdvantageCardActivitySubcomponent.class
)
public abstract class AppActivityModule_ContributeAAdvantageCardActivity {
  private AppActivityModule_ContributeAAdvantageCardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AAdvantageCardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAdvantageCardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AAdvantageCardActivitySubcomponent extends AndroidInjector<AAdvantageCardActivity> {
    /**
     * This builder is the factory the binding above exposes. It takes the activity instance as its
     * seed before building.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AAdvantageCardActivity> {}
  }
}
