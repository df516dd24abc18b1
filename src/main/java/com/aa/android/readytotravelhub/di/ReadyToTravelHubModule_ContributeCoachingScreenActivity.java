package com.aa.android.readytotravelhub.di;

import android.app.Activity;

import com.aa.android.readytotravelhub.view.CoachingScreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeCoachingScreenActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CoachingScreenActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeCoachingScreenActivity.CoachingScreenActivitySubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeCoachingScreenActivity {
  private ReadyToTravelHubModule_ContributeCoachingScreenActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CoachingScreenActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CoachingScreenActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CoachingScreenActivitySubcomponent extends AndroidInjector<CoachingScreenActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CoachingScreenActivity> {}
  }
}
