package com.aa.android.di;

import android.app.Activity;

import com.aa.android.store.seatcoupon.ui.activity.CardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCardActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CardActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeCardActivity.CardActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeCardActivity {
  private AppActivityModule_ContributeCardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CardActivitySubcomponent extends AndroidInjector<CardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardActivity> {}
  }
}
