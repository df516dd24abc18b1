/*
 * Maps PassportNfcScanActivity to its injector factory. The Binds IntoMap method stores the
 * subcomponent Builder under the activity's class, so a lookup by that class yields a builder. The
 * builder then makes a subcomponent that injects the scan activity.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.nfc.view.PassportNfcScanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = InternationalCheckinActivityModule_ContributePassportNfcScanActivity.PassportNfcScanActivitySubcomponent.class
)
public abstract class InternationalCheckinActivityModule_ContributePassportNfcScanActivity {
  private InternationalCheckinActivityModule_ContributePassportNfcScanActivity() {
  }

  @Binds
  @IntoMap
  @ActivityKey(PassportNfcScanActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PassportNfcScanActivitySubcomponent.Builder builder);

  /**
   * Each subcomponent injects one PassportNfcScanActivity. Its Builder receives that instance
   * through AndroidInjector.Builder before build() is called.
   */
  @Subcomponent
  public interface PassportNfcScanActivitySubcomponent extends AndroidInjector<PassportNfcScanActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PassportNfcScanActivity> {
    }
  }
}
