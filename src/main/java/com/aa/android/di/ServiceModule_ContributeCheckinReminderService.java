/*
 * Lets Dagger-Android inject CheckinReminderService: a map entry keyed by the service class points
 * to the builder of a subcomponent that performs the injection.
 */
package com.aa.android.di;

import android.app.Service;

import com.aa.android.services.checkinreminder.CheckinReminderService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributeCheckinReminderService.CheckinReminderServiceSubcomponent.class)
public abstract class ServiceModule_ContributeCheckinReminderService {
  /**
   * The constructor is private because the class only carries binding declarations.
   */
  private ServiceModule_ContributeCheckinReminderService() {}

  @Binds
  @IntoMap
  @ServiceKey(CheckinReminderService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(CheckinReminderServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface CheckinReminderServiceSubcomponent extends AndroidInjector<CheckinReminderService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckinReminderService> {}
  }
}
