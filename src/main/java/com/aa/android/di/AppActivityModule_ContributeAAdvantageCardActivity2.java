/*
 * Module derived from contributeAAdvantageCardActivity2. It binds a subcomponent builder for
 * AAdvantageCardActivity2 into the activity injector map, and that key is separate from the one
 * for AAdvantageCardActivity.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.account.view.AAdvantageCardActivity2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = AppActivityModule_ContributeAAdvantageCardActivity2.AAdvantageCardActivity2Subcomponent.class
)
public abstract class AppActivityModule_ContributeAAdvantageCardActivity2 {
  /**
   * Private constructor, because the module holds only abstract bindings and nothing ever creates
   * an instance of it.
   */
  private AppActivityModule_ContributeAAdvantageCardActivity2() {}

  @Binds
  @IntoMap
  @ActivityKey(AAdvantageCardActivity2.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAdvantageCardActivity2Subcomponent.Builder builder);

  @Subcomponent
  public interface AAdvantageCardActivity2Subcomponent extends AndroidInjector<AAdvantageCardActivity2> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AAdvantageCardActivity2> {}
  }
}
