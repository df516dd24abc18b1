/*
 * Provides MWSMaintenanceMessageMigration to Dagger by calling
 * DataModule.provideMwsMaintenanceMessageToApi, which takes no arguments, on every get() and
 * refusing a null result. create wraps the module, and the static proxy performs the same call for
 * callers without a factory instance.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.MWSMaintenanceMessageMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsMaintenanceMessageToApiFactory implements Factory<MWSMaintenanceMessageMigration> {
  /**
   * The module that builds the maintenance-message migration object.
   */
  private final DataModule module;

  public DataModule_ProvideMwsMaintenanceMessageToApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MWSMaintenanceMessageMigration get() {
    // Nothing is memoized, so repeated calls each reach the module.
    return provideInstance(module);
  }

  public static DataModule_ProvideMwsMaintenanceMessageToApiFactory create(DataModule module) {
    return new DataModule_ProvideMwsMaintenanceMessageToApiFactory(module);
  }

  public static MWSMaintenanceMessageMigration provideInstance(DataModule module) {
    return proxyProvideMwsMaintenanceMessageToApi(module);
  }

  public static MWSMaintenanceMessageMigration proxyProvideMwsMaintenanceMessageToApi(
      DataModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMwsMaintenanceMessageToApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
