/*
 * Supplies the managetrip FlightTranslator from AppModule.provideManageTripFlightTranslator, which
 * takes no dependencies; each get() calls the module through
 * proxyProvideManageTripFlightTranslator, which throws NullPointerException on a null result.
 */
package com.aa.android.di;

import com.aa.android.managetrip.util.FlightTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The type here is com.aa.android.managetrip.util.FlightTranslator; it shares its simple name with
 * the boardingpass FlightTranslator, but the two factories supply different types.
 */
public final class AppModule_ProvideManageTripFlightTranslatorFactory implements Factory<FlightTranslator> {
  private final AppModule module;

  public AppModule_ProvideManageTripFlightTranslatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlightTranslator get() {
    return provideInstance(module);
  }

  public static FlightTranslator provideInstance(AppModule module) {
    return proxyProvideManageTripFlightTranslator(module);
  }

  public static AppModule_ProvideManageTripFlightTranslatorFactory create(AppModule module) {
    return new AppModule_ProvideManageTripFlightTranslatorFactory(module);
  }

  public static FlightTranslator proxyProvideManageTripFlightTranslator(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideManageTripFlightTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
