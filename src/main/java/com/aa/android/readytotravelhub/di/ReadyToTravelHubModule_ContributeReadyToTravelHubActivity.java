package com.aa.android.readytotravelhub.di;

import android.app.Activity;

import com.aa.android.readytotravelhub.view.ReadyToTravelHubActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToTravelHubActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToTravelHubActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToTravelHubActivity.ReadyToTravelHubActivitySubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToTravelHubActivity {
  private ReadyToTravelHubModule_ContributeReadyToTravelHubActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ReadyToTravelHubActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ReadyToTravelHubActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ReadyToTravelHubActivitySubcomponent extends AndroidInjector<ReadyToTravelHubActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToTravelHubActivity> {}
  }
}
