/*
 * Dagger factory that supplies the EventHandler returned by
 * AnalyticsModule.provideAdobeAnalyticsHandler. Neither get nor the static proxy caches anything:
 * each call asks the module again.
 */
package com.aa.android.analytics.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory implements Factory<EventHandler> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // the module returns null.
    return Preconditions.checkNotNull(module.provideAdobeAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory(module);
  }

  /**
   * A static route that skips the factory instance and gives the same null check as get.
   */
  public static EventHandler proxyProvideAdobeAnalyticsHandler(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideAdobeAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
