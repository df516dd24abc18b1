package com.aa.android.di;

import android.app.Activity;

import com.aa.android.bags.ui.GetOffKioskActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeGetOffKioskActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for GetOffKioskActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeGetOffKioskActivity.GetOffKioskActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeGetOffKioskActivity {
  private AppActivityModule_ContributeGetOffKioskActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(GetOffKioskActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(GetOffKioskActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface GetOffKioskActivitySubcomponent extends AndroidInjector<GetOffKioskActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GetOffKioskActivity> {}
  }
}
