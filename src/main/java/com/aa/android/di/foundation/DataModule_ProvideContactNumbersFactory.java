/*
 * Supplies MwsContactNumbersMigration to Dagger by calling DataModule.provideContactNumbers with
 * no dependencies on each get() and rejecting a null result. create wraps the module, and the
 * static proxy exposes the same call without a factory instance.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MwsContactNumbersMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideContactNumbersFactory implements Factory<MwsContactNumbersMigration> {
  /**
   * The module whose no-argument provideContactNumbers supplies the value.
   */
  private final DataModule module;

  public DataModule_ProvideContactNumbersFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MwsContactNumbersMigration get() {
    // The result is not cached, so each call goes to the module again.
    return provideInstance(module);
  }

  public static DataModule_ProvideContactNumbersFactory create(DataModule module) {
    return new DataModule_ProvideContactNumbersFactory(module);
  }

  public static MwsContactNumbersMigration provideInstance(DataModule module) {
    return proxyProvideContactNumbers(module);
  }

  public static MwsContactNumbersMigration proxyProvideContactNumbers(DataModule instance) {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactNumbers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
