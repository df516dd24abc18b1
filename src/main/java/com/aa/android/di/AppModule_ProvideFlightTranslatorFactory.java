/*
 * Supplies the boardingpass FlightTranslator from AppModule.provideFlightTranslator, which takes
 * no dependencies; each get() calls the module through proxyProvideFlightTranslator, which throws
 * NullPointerException on a null result.
 */
package com.aa.android.di;

import com.aa.android.boardingpass.viewmodel.FlightTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This is not the managetrip FlightTranslator, which has the same simple name; the import decides
 * which type this factory supplies.
 */
public final class AppModule_ProvideFlightTranslatorFactory implements Factory<FlightTranslator> {
  private final AppModule module;

  public AppModule_ProvideFlightTranslatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlightTranslator get() {
    return provideInstance(module);
  }

  public static FlightTranslator provideInstance(AppModule module) {
    return proxyProvideFlightTranslator(module);
  }

  public static AppModule_ProvideFlightTranslatorFactory create(AppModule module) {
    return new AppModule_ProvideFlightTranslatorFactory(module);
  }

  public static FlightTranslator proxyProvideFlightTranslator(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideFlightTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
