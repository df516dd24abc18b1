/*
 * Gives FCMAppServerDebug its own Dagger-Android subcomponent and files that subcomponent's
 * builder in the service injector map under the class.
 */
package com.aa.android.di;

import android.app.Service;

import com.aa.android.notifications.service.FCMAppServerDebug;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributeFCMAppServerDebug.FCMAppServerDebugSubcomponent.class)
public abstract class ServiceModule_ContributeFCMAppServerDebug {
  private ServiceModule_ContributeFCMAppServerDebug() {}

  /**
   * The key must be unique among the service-map entries of one component; a second entry for
   * FCMAppServerDebug makes the graph fail to build.
   */
  @Binds
  @IntoMap
  @ServiceKey(FCMAppServerDebug.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(FCMAppServerDebugSubcomponent.Builder builder);

  @Subcomponent
  public interface FCMAppServerDebugSubcomponent extends AndroidInjector<FCMAppServerDebug> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FCMAppServerDebug> {}
  }
}
