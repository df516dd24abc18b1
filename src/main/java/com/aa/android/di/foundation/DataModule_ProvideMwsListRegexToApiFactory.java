/*
 * Provides MWSRegexListMigration to the Dagger graph by calling
 * DataModule.provideMwsListRegexToApi, which takes no arguments, on each get() and failing on a
 * null result. create wraps the module, and the static proxy invokes the same method directly.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MWSRegexListMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsListRegexToApiFactory implements Factory<MWSRegexListMigration> {
  /**
   * The module whose provideMwsListRegexToApi supplies the value.
   */
  private final DataModule module;

  public DataModule_ProvideMwsListRegexToApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MWSRegexListMigration get() {
    // The factory keeps no copy, so every call reaches the module again.
    return provideInstance(module);
  }

  public static DataModule_ProvideMwsListRegexToApiFactory create(DataModule module) {
    return new DataModule_ProvideMwsListRegexToApiFactory(module);
  }

  public static MWSRegexListMigration provideInstance(DataModule module) {
    return proxyProvideMwsListRegexToApi(module);
  }

  public static MWSRegexListMigration proxyProvideMwsListRegexToApi(DataModule instance) {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMwsListRegexToApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
