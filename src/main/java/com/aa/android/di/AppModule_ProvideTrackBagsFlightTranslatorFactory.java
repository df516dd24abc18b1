/*
 * Dagger factory producing the FlightTranslator from AppModule.provideTrackBagsFlightTranslator,
 * which takes no arguments. Each get() goes through provideInstance to the proxy and calls the
 * module method again, since this class stores only the module.
 */
package com.aa.android.di;

import com.aa.android.bags.ui.FlightTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackBagsFlightTranslatorFactory implements Factory<FlightTranslator> {
  private final AppModule module;

  public AppModule_ProvideTrackBagsFlightTranslatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlightTranslator get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideTrackBagsFlightTranslatorFactory create(AppModule module) {
    return new AppModule_ProvideTrackBagsFlightTranslatorFactory(module);
  }

  public static FlightTranslator provideInstance(AppModule module) {
    return proxyProvideTrackBagsFlightTranslator(module);
  }

  /**
   * Rejects a null return with a NullPointerException carrying the message below.
   */
  public static FlightTranslator proxyProvideTrackBagsFlightTranslator(
      com.aa.android.di.AppModule instance) {
    return Preconditions.checkNotNull(instance.provideTrackBagsFlightTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
