package com.aa.android.di;

import android.app.Activity;

import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributePrepaidBagSelectionActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AAPrepaidBagSelectionActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributePrepaidBagSelectionActivity.AAPrepaidBagSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributePrepaidBagSelectionActivity {
  private AppActivityModule_ContributePrepaidBagSelectionActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AAPrepaidBagSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAPrepaidBagSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AAPrepaidBagSelectionActivitySubcomponent extends AndroidInjector<AAPrepaidBagSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AAPrepaidBagSelectionActivity> {}
  }
}
