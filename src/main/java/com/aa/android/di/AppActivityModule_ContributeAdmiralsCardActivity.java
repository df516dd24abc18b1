/*
 * Module derived from contributeAdmiralsCardActivity, so it takes the method's name. It binds
 * AdmiralsClubCardActivity's subcomponent builder into the activity injector map under
 * AdmiralsClubCardActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.account.view.AdmiralsClubCardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = AppActivityModule_ContributeAdmiralsCardActivity.AdmiralsClubCardActivitySubcomponent.class
)
public abstract class AppActivityModule_ContributeAdmiralsCardActivity {
  private AppActivityModule_ContributeAdmiralsCardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AdmiralsClubCardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AdmiralsClubCardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AdmiralsClubCardActivitySubcomponent extends AndroidInjector<AdmiralsClubCardActivity> {
    /**
     * Seeded with the AdmiralsClubCardActivity instance before build, and then used to inject that
     * activity's members.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AdmiralsClubCardActivity> {}
  }
}
