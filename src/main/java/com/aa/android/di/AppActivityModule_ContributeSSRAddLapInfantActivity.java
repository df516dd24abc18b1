package com.aa.android.di;

import android.app.Activity;

import com.aa.android.ssr.SSRAddLapInfantActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSSRAddLapInfantActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SSRAddLapInfantActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSSRAddLapInfantActivity.SSRAddLapInfantActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSSRAddLapInfantActivity {
  private AppActivityModule_ContributeSSRAddLapInfantActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SSRAddLapInfantActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SSRAddLapInfantActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SSRAddLapInfantActivitySubcomponent extends AndroidInjector<SSRAddLapInfantActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SSRAddLapInfantActivity> {}
  }
}
