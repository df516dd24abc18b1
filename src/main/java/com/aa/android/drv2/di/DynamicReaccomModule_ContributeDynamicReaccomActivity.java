package com.aa.android.drv2.di;

import android.app.Activity;

import com.aa.android.drv2.DynamicReaccomActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind DynamicReaccomModule.contributeDynamicReaccomActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for DynamicReaccomActivity and its injector factory in the activity
 * injector map.
 */
@dagger.Module(subcomponents = DynamicReaccomModule_ContributeDynamicReaccomActivity.DynamicReaccomActivitySubcomponent.class)
public abstract class DynamicReaccomModule_ContributeDynamicReaccomActivity {
  private DynamicReaccomModule_ContributeDynamicReaccomActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DynamicReaccomActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DynamicReaccomActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DynamicReaccomActivitySubcomponent extends AndroidInjector<DynamicReaccomActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DynamicReaccomActivity> {}
  }
}
