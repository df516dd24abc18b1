package com.aa.android.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.ChangeSeatReviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeChangeSeatReviewActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ChangeSeatReviewActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeChangeSeatReviewActivity.ChangeSeatReviewActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeChangeSeatReviewActivity {
  private AppActivityModule_ContributeChangeSeatReviewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ChangeSeatReviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChangeSeatReviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ChangeSeatReviewActivitySubcomponent extends AndroidInjector<ChangeSeatReviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeSeatReviewActivity> {}
  }
}
