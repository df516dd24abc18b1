package com.aa.android.di;

import android.app.Activity;

import com.aa.android.travelinfo.view.SearchListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeMapListActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SearchListActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeMapListActivity.SearchListActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeMapListActivity {
  private AppActivityModule_ContributeMapListActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SearchListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SearchListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SearchListActivitySubcomponent extends AndroidInjector<SearchListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchListActivity> {}
  }
}
