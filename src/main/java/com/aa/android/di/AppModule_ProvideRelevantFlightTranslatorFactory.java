/*
 * Dagger factory for a RelevantFlightTranslator that needs nothing besides the AppModule instance.
 * get() runs provideInstance, which calls proxyProvideRelevantFlightTranslator; nothing is cached
 * here, so each get() invokes AppModule.provideRelevantFlightTranslator once more.
 */
package com.aa.android.di;

import com.aa.android.view.util.RelevantFlightTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRelevantFlightTranslatorFactory implements Factory<RelevantFlightTranslator> {
  private final AppModule module;

  public AppModule_ProvideRelevantFlightTranslatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RelevantFlightTranslator get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideRelevantFlightTranslatorFactory create(AppModule module) {
    return new AppModule_ProvideRelevantFlightTranslatorFactory(module);
  }

  public static RelevantFlightTranslator provideInstance(AppModule module) {
    return proxyProvideRelevantFlightTranslator(module);
  }

  /**
   * A null from the module method becomes a NullPointerException carrying the message below rather
   * than a null result.
   */
  public static RelevantFlightTranslator proxyProvideRelevantFlightTranslator(
      com.aa.android.di.AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRelevantFlightTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
