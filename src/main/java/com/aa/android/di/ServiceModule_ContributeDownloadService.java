/*
 * Registers DownloadService for Dagger-Android injection by mapping the service class to the
 * builder of a subcomponent dedicated to it.
 */
package com.aa.android.di;

import android.app.Service;

import com.aa.android.services.DownloadService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceModule_ContributeDownloadService.DownloadServiceSubcomponent.class)
public abstract class ServiceModule_ContributeDownloadService {
  private ServiceModule_ContributeDownloadService() {}

  /**
   * Each time a DownloadService asks for injection, the Builder stored under this key creates a
   * fresh subcomponent for that instance.
   */
  @Binds
  @IntoMap
  @ServiceKey(DownloadService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(DownloadServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface DownloadServiceSubcomponent extends AndroidInjector<DownloadService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DownloadService> {}
  }
}
