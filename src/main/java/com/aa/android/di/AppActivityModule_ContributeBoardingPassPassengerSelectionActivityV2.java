/*
 * Registers a Dagger Android subcomponent for BoardingPassPassengerSelectionActivity. The abstract
 * binding stores the subcomponent builder in the map of injector factories under that activity's
 * class key. An injection request for the activity uses the builder to create the subcomponent,
 * which then injects it.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.boardingpass.v2.view.BoardingPassPassengerSelectionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppActivityModule_ContributeBoardingPassPassengerSelectionActivityV2.BoardingPassPassengerSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBoardingPassPassengerSelectionActivityV2 {
  private AppActivityModule_ContributeBoardingPassPassengerSelectionActivityV2() {}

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
