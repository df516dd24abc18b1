/*
 * Dagger factory returning the EventHandler built by EventsModule.provideAirshipAnalyticsHandler.
 * It shares the EventHandler type with the Adobe and empty handler factories, so the method it
 * calls is what tells them apart. Each get() walks provideInstance and the proxy to a fresh module
 * call.
 */
package com.aa.android.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideAirshipAnalyticsHandlerFactory implements Factory<EventHandler> {
  private final EventsModule module;

  public EventsModule_ProvideAirshipAnalyticsHandlerFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideAirshipAnalyticsHandlerFactory create(EventsModule module) {
    return new EventsModule_ProvideAirshipAnalyticsHandlerFactory(module);
  }

  public static EventHandler provideInstance(EventsModule module) {
    return proxyProvideAirshipAnalyticsHandler(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static EventHandler proxyProvideAirshipAnalyticsHandler(
      com.aa.android.di.EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideAirshipAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
