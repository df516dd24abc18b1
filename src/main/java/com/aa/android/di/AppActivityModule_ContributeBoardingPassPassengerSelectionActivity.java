/*
 * Dagger module that wires member injection for BoardingPassPassengerSelectionActivity through
 * dagger-android. It declares a subcomponent and binds its builder into the activity-keyed map of
 * injector factories.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBoardingPassPassengerSelectionActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BoardingPassPassengerSelectionActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeBoardingPassPassengerSelectionActivity.BoardingPassPassengerSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBoardingPassPassengerSelectionActivity {
  /**
   * The module is never instantiated, and Dagger only reads its abstract binding declarations.
   */
  private AppActivityModule_ContributeBoardingPassPassengerSelectionActivity() {}

  /**
   * Binding the builder as AndroidInjector.Factory puts it in the map without a cast. A second
   * entry for the same activity key would be a duplicate-key error in the graph.
   */
  @Binds
  @IntoMap
  @ActivityKey(BoardingPassPassengerSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BoardingPassPassengerSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BoardingPassPassengerSelectionActivitySubcomponent extends AndroidInjector<BoardingPassPassengerSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BoardingPassPassengerSelectionActivity> {}
  }
}
