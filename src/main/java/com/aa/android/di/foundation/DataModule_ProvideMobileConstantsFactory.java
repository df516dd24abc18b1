/*
 * Supplies MwsMobileConstantsMigration to Dagger by calling DataModule.provideMobileConstants,
 * which has no dependencies, on each get() and rejecting a null result. create wraps the module,
 * and the static proxy performs the same call without a factory instance.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MwsMobileConstantsMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMobileConstantsFactory implements Factory<MwsMobileConstantsMigration> {
  /**
   * The module whose provideMobileConstants produces the value.
   */
  private final DataModule module;

  public DataModule_ProvideMobileConstantsFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MwsMobileConstantsMigration get() {
    // Nothing is cached, so each call reaches the module again.
    return provideInstance(module);
  }

  public static DataModule_ProvideMobileConstantsFactory create(DataModule module) {
    return new DataModule_ProvideMobileConstantsFactory(module);
  }

  public static MwsMobileConstantsMigration provideInstance(DataModule module) {
    return proxyProvideMobileConstants(module);
  }

  public static MwsMobileConstantsMigration proxyProvideMobileConstants(DataModule instance) {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMobileConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
