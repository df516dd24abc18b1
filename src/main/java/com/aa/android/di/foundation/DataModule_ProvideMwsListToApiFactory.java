/*
 * Supplies MWSMobileLinksMigration to Dagger by calling DataModule.provideMwsListToApi, which has
 * no dependencies, on each get() and rejecting null. create builds the factory from the module;
 * the static proxy makes the same call directly.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MWSMobileLinksMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsListToApiFactory implements Factory<MWSMobileLinksMigration> {
  /**
   * The module that creates the mobile-links migration object.
   */
  private final DataModule module;

  public DataModule_ProvideMwsListToApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MWSMobileLinksMigration get() {
    // No result is cached, so each call goes back to the module.
    return provideInstance(module);
  }

  public static DataModule_ProvideMwsListToApiFactory create(DataModule module) {
    return new DataModule_ProvideMwsListToApiFactory(module);
  }

  public static MWSMobileLinksMigration provideInstance(DataModule module) {
    return proxyProvideMwsListToApi(module);
  }

  public static MWSMobileLinksMigration proxyProvideMwsListToApi(DataModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideMwsListToApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
