/*
 * Dagger factory that supplies an EventHandler by calling provideEmptyAnalyticsHandler on the
 * AnalyticsModule it was built with. Both get and the static proxy follow that path, and the proxy
 * turns a null result into a NullPointerException with a fixed message.
 */
package com.aa.android.analytics.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory implements Factory<EventHandler> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return proxyProvideEmptyAnalyticsHandler(module);
  }

  public static AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory(module);
  }

  /**
   * Checks the module's return value before handing it out, so a null from
   * provideEmptyAnalyticsHandler fails here instead of at the consumer.
   */
  public static EventHandler proxyProvideEmptyAnalyticsHandler(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideEmptyAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
