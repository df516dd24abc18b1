package com.aa.android.readytotravelhub.di;

import android.app.Activity;

import com.aa.android.readytotravelhub.view.mobileId.MobileIdActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeMobileIdActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for MobileIdActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeMobileIdActivity.MobileIdActivitySubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeMobileIdActivity {
  private ReadyToTravelHubModule_ContributeMobileIdActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MobileIdActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MobileIdActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MobileIdActivitySubcomponent extends AndroidInjector<MobileIdActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MobileIdActivity> {}
  }
}
