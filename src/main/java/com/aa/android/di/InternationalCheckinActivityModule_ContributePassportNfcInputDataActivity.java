/*
 * Registers the injector for PassportNfcInputDataActivity. The Binds IntoMap method puts the
 * subcomponent's Builder into the map of AndroidInjector factories keyed by Activity class.
 * Dagger's dispatching injector looks up the activity's class in that map, builds this
 * subcomponent, and injects the activity's members.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.nfc.view.PassportNfcInputDataActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = InternationalCheckinActivityModule_ContributePassportNfcInputDataActivity.PassportNfcInputDataActivitySubcomponent.class
)
public abstract class InternationalCheckinActivityModule_ContributePassportNfcInputDataActivity {
  /**
   * The private constructor keeps the module from being instantiated; only its abstract binding
   * and subcomponent declaration are used.
   */
  private InternationalCheckinActivityModule_ContributePassportNfcInputDataActivity() {
  }

  @Binds
  @IntoMap
  @ActivityKey(PassportNfcInputDataActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PassportNfcInputDataActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PassportNfcInputDataActivitySubcomponent extends AndroidInjector<PassportNfcInputDataActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PassportNfcInputDataActivity> {
    }
  }
}
