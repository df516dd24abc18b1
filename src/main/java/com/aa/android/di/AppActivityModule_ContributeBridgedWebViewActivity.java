package com.aa.android.di;

import android.app.Activity;

import com.aa.android.booking.ui.BridgedWebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBridgedWebViewActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BridgedWebViewActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeBridgedWebViewActivity.BridgedWebViewActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBridgedWebViewActivity {
  private AppActivityModule_ContributeBridgedWebViewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(BridgedWebViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BridgedWebViewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BridgedWebViewActivitySubcomponent extends AndroidInjector<BridgedWebViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BridgedWebViewActivity> {}
  }
}
