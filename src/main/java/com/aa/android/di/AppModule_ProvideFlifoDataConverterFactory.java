/*
 * Supplies a FlifoDataConverter from AppModule.provideFlifoDataConverter, which takes no
 * dependencies; each get() calls the module through proxyProvideFlifoDataConverter and throws
 * NullPointerException if the result is null.
 */
package com.aa.android.di;

import com.aa.android.flightinfo.util.FlifoDataConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFlifoDataConverterFactory implements Factory<FlifoDataConverter> {
  /**
   * This is the only state; no providers are needed.
   */
  private final AppModule module;

  public AppModule_ProvideFlifoDataConverterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlifoDataConverter get() {
    return provideInstance(module);
  }

  public static FlifoDataConverter provideInstance(AppModule module) {
    return proxyProvideFlifoDataConverter(module);
  }

  public static AppModule_ProvideFlifoDataConverterFactory create(AppModule module) {
    return new AppModule_ProvideFlifoDataConverterFactory(module);
  }

  public static FlifoDataConverter proxyProvideFlifoDataConverter(AppModule instance) {
    // The null check turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideFlifoDataConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
