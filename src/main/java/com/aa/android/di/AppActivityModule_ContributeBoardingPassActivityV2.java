/*
 * Registers a Dagger Android subcomponent for BoardingPassActivity. The abstract binding places
 * the subcomponent's builder into the activity-keyed map of injector factories. When injection is
 * requested for that activity class, this builder is found, the subcomponent is built and the
 * activity is injected.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.boardingpass.v2.view.BoardingPassActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppActivityModule_ContributeBoardingPassActivityV2.BoardingPassActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBoardingPassActivityV2 {
  private AppActivityModule_ContributeBoardingPassActivityV2() {}

  @Binds
  @IntoMap
  @ActivityKey(BoardingPassActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BoardingPassActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BoardingPassActivitySubcomponent extends AndroidInjector<BoardingPassActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BoardingPassActivity> {}
  }
}
