/*
 * Provides the injector entry for ValidatePassportActivity. The bound Builder is stored under
 * ActivityKey(ValidatePassportActivity.class) in the Activity injector-factory map. At injection
 * time, that key selects this subcomponent, which fills the activity's injected fields.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.international.view.ValidatePassportActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = InternationalCheckinActivityModule_ContributeValidatePassportActivity.ValidatePassportActivitySubcomponent.class
)
public abstract class InternationalCheckinActivityModule_ContributeValidatePassportActivity {
  private InternationalCheckinActivityModule_ContributeValidatePassportActivity() {
  }

  /**
   * Binds adds no code of its own; it tells Dagger to use the Builder wherever the map entry's
   * factory is needed. A second entry with the same key in one component is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ActivityKey(ValidatePassportActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ValidatePassportActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ValidatePassportActivitySubcomponent extends AndroidInjector<ValidatePassportActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ValidatePassportActivity> {
    }
  }
}
