package com.aa.android.di;

import android.app.Activity;

import com.aa.android.travelinfo.view.AdmiralsClubListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAdmiralsClubListActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AdmiralsClubListActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAdmiralsClubListActivity.AdmiralsClubListActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAdmiralsClubListActivity {
  private AppActivityModule_ContributeAdmiralsClubListActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AdmiralsClubListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AdmiralsClubListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AdmiralsClubListActivitySubcomponent extends AndroidInjector<AdmiralsClubListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AdmiralsClubListActivity> {}
  }
}
