package com.aa.android.di;

import android.app.Activity;

import com.aa.android.notifications.view.MessageEditorDebugActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeMessageEditorDebugActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for MessageEditorDebugActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeMessageEditorDebugActivity.MessageEditorDebugActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeMessageEditorDebugActivity {
  private AppActivityModule_ContributeMessageEditorDebugActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MessageEditorDebugActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MessageEditorDebugActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MessageEditorDebugActivitySubcomponent extends AndroidInjector<MessageEditorDebugActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessageEditorDebugActivity> {}
  }
}
