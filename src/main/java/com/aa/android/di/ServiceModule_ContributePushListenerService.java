/*
 * Registers PushListenerService with Dagger-Android by placing its subcomponent builder in the
 * service injector map under the service's class.
 */
package com.aa.android.di;

import android.app.Service;

import com.aa.android.notifications.service.PushListenerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributePushListenerService.PushListenerServiceSubcomponent.class)
public abstract class ServiceModule_ContributePushListenerService {
  private ServiceModule_ContributePushListenerService() {}

  @Binds
  @IntoMap
  @ServiceKey(PushListenerService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(PushListenerServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface PushListenerServiceSubcomponent extends AndroidInjector<PushListenerService> {
    /**
     * Dagger implements this abstract Builder; its create(service) seeds the instance and builds
     * the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PushListenerService> {}
  }
}
