package com.aa.android.di;

import android.app.Activity;

import com.aa.android.boardingpass.view.BoardingPassActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBoardingPassActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BoardingPassActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeBoardingPassActivity.BoardingPassActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBoardingPassActivity {
  private AppActivityModule_ContributeBoardingPassActivity() {}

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
