/*
 * Lets dagger-android inject ReadyToFlyHubPassengerActivity by putting its subcomponent's builder
 * in the Activity injector factory map, keyed by the activity's class.
 */
package com.aa.android.readytotravelhub.di;

import android.app.Activity;

import com.aa.android.readytotravelhub.view.ReadyToFlyHubPassengerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToFlyHubPassengerActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToFlyHubPassengerActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToFlyHubPassengerActivity.ReadyToFlyHubPassengerActivitySubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToFlyHubPassengerActivity {
  /**
   * Never instantiated; dagger reads the class only for its annotations.
   */
  private ReadyToTravelHubModule_ContributeReadyToFlyHubPassengerActivity() {}

  /**
   * Keyed with ActivityKey under android.app.Activity, so a lookup by the activity's class finds
   * this builder. The builder works as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(ReadyToFlyHubPassengerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ReadyToFlyHubPassengerActivitySubcomponent.Builder builder);

  /**
   * Declares no modules, so it injects only from the bindings its parent component holds.
   */
  @Subcomponent
  public interface ReadyToFlyHubPassengerActivitySubcomponent extends AndroidInjector<ReadyToFlyHubPassengerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToFlyHubPassengerActivity> {}
  }
}
