/*
 * Supplies MWSContactInfoMigration to Dagger by calling DataModule.provideMwsContactInfoToApi,
 * which takes no arguments, on every get() and rejecting null. create builds the factory around
 * the module; the static proxy gives direct access to the same call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.contactus.api.MWSContactInfoMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsContactInfoToApiFactory implements Factory<MWSContactInfoMigration> {
  /**
   * The module that creates the migration object.
   */
  private final DataModule module;

  public DataModule_ProvideMwsContactInfoToApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MWSContactInfoMigration get() {
    // No result is stored, so each call goes back to the module.
    return provideInstance(module);
  }

  public static DataModule_ProvideMwsContactInfoToApiFactory create(DataModule module) {
    return new DataModule_ProvideMwsContactInfoToApiFactory(module);
  }

  public static MWSContactInfoMigration provideInstance(DataModule module) {
    return proxyProvideMwsContactInfoToApi(module);
  }

  public static MWSContactInfoMigration proxyProvideMwsContactInfoToApi(DataModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMwsContactInfoToApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
