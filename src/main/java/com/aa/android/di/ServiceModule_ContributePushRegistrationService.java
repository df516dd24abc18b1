/*
 * Registers PushRegistrationService with Dagger-Android, keying the service class to the builder
 * of a subcomponent that injects it.
 */
package com.aa.android.di;

import android.app.Service;

import com.aa.android.notifications.service.PushRegistrationService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributePushRegistrationService.PushRegistrationServiceSubcomponent.class)
public abstract class ServiceModule_ContributePushRegistrationService {
  private ServiceModule_ContributePushRegistrationService() {}

  @Binds
  @IntoMap
  @ServiceKey(PushRegistrationService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(PushRegistrationServiceSubcomponent.Builder builder);

  /**
   * Inherits inject(PushRegistrationService) from AndroidInjector and declares no modules, so it
   * sees only the bindings of its parent component.
   */
  @Subcomponent
  public interface PushRegistrationServiceSubcomponent extends AndroidInjector<PushRegistrationService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PushRegistrationService> {}
  }
}
