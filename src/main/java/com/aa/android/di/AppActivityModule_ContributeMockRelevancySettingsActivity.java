package com.aa.android.di;

import android.app.Activity;

import com.aa.android.tools.view.MockRelevancySettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeMockRelevancySettingsActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for MockRelevancySettingsActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeMockRelevancySettingsActivity.MockRelevancySettingsActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeMockRelevancySettingsActivity {
  private AppActivityModule_ContributeMockRelevancySettingsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MockRelevancySettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MockRelevancySettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MockRelevancySettingsActivitySubcomponent extends AndroidInjector<MockRelevancySettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MockRelevancySettingsActivity> {}
  }
}
