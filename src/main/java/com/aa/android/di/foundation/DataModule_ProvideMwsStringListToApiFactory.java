/*
 * Supplies MWSStringListMigration to Dagger by calling DataModule.provideMwsStringListToApi, which
 * takes no arguments, on each get() and rejecting null. create builds the factory around the
 * module, and the static proxy exposes the same call directly.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.MWSStringListMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsStringListToApiFactory implements Factory<MWSStringListMigration> {
  /**
   * The module whose provideMwsStringListToApi produces the value.
   */
  private final DataModule module;

  public DataModule_ProvideMwsStringListToApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MWSStringListMigration get() {
    // The factory stores no result, so each call reaches the module afresh.
    return provideInstance(module);
  }

  public static DataModule_ProvideMwsStringListToApiFactory create(DataModule module) {
    return new DataModule_ProvideMwsStringListToApiFactory(module);
  }

  public static MWSStringListMigration provideInstance(DataModule module) {
    return proxyProvideMwsStringListToApi(module);
  }

  public static MWSStringListMigration proxyProvideMwsStringListToApi(DataModule instance) {
    // A null return from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMwsStringListToApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
