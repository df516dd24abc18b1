package com.aa.android.di;

import android.app.Activity;

import com.aa.android.contact.view.ContactAAActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeContactAAActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ContactAAActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeContactAAActivity.ContactAAActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeContactAAActivity {
  private AppActivityModule_ContributeContactAAActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ContactAAActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ContactAAActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ContactAAActivitySubcomponent extends AndroidInjector<ContactAAActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactAAActivity> {}
  }
}
