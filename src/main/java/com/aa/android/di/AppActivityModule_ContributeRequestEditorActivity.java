/*
 * Registers a Dagger Android subcomponent for RequestEditorActivity. Its builder is bound into the
 * activity-keyed map of injector factories, so injecting that activity resolves this builder,
 * builds the subcomponent and has it inject the activity's members.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.tools.view.RequestEditorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppActivityModule_ContributeRequestEditorActivity.RequestEditorActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeRequestEditorActivity {
  private AppActivityModule_ContributeRequestEditorActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(RequestEditorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RequestEditorActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RequestEditorActivitySubcomponent extends AndroidInjector<RequestEditorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RequestEditorActivity> {}
  }
}
