/*
 * Adds VerifyTravelDocumentsActivity to the Activity-keyed map of AndroidInjector factories. The
 * subcomponent Builder is the map value, and the activity class is the key. An injector
 * dispatching on an activity's runtime class can therefore build this subcomponent and inject that
 * activity's members.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.international.view.VerifyTravelDocumentsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = InternationalCheckinActivityModule_ContributeVerifyTravelDocumentsActivity.VerifyTravelDocumentsActivitySubcomponent.class
)
public abstract class InternationalCheckinActivityModule_ContributeVerifyTravelDocumentsActivity {
  private InternationalCheckinActivityModule_ContributeVerifyTravelDocumentsActivity() {
  }

  @Binds
  @IntoMap
  @ActivityKey(VerifyTravelDocumentsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      VerifyTravelDocumentsActivitySubcomponent.Builder builder);

  /**
   * The subcomponent installs no modules of its own, so it can only use bindings visible from its
   * parent component.
   */
  @Subcomponent
  public interface VerifyTravelDocumentsActivitySubcomponent extends AndroidInjector<VerifyTravelDocumentsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VerifyTravelDocumentsActivity> {
    }
  }
}
