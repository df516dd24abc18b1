package com.aa.android.di;

import android.app.Activity;

import com.aa.android.ui.american.cardview.view.CardviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCardviewActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CardviewActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeCardviewActivity.CardviewActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeCardviewActivity {
  private AppActivityModule_ContributeCardviewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CardviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CardviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CardviewActivitySubcomponent extends AndroidInjector<CardviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardviewActivity> {}
  }
}
