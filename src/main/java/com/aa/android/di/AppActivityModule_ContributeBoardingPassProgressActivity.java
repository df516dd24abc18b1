package com.aa.android.di;

import android.app.Activity;

import com.aa.android.boardingpass.view.BoardingPassProgressActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBoardingPassProgressActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BoardingPassProgressActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeBoardingPassProgressActivity.BoardingPassProgressActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBoardingPassProgressActivity {
  private AppActivityModule_ContributeBoardingPassProgressActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(BoardingPassProgressActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BoardingPassProgressActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BoardingPassProgressActivitySubcomponent extends AndroidInjector<BoardingPassProgressActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BoardingPassProgressActivity> {}
  }
}
