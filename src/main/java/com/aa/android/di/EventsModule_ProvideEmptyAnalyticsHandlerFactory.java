/*
 * Dagger factory for the EventHandler given by EventsModule.provideEmptyAnalyticsHandler, a third
 * factory of that type alongside the Adobe and Airship ones. The call chain is get() →
 * provideInstance → proxy → module method, run anew for every get().
 */
package com.aa.android.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideEmptyAnalyticsHandlerFactory implements Factory<EventHandler> {
  private final EventsModule module;

  public EventsModule_ProvideEmptyAnalyticsHandlerFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideEmptyAnalyticsHandlerFactory create(EventsModule module) {
    return new EventsModule_ProvideEmptyAnalyticsHandlerFactory(module);
  }

  public static EventHandler provideInstance(EventsModule module) {
    return proxyProvideEmptyAnalyticsHandler(module);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with this message.
   */
  public static EventHandler proxyProvideEmptyAnalyticsHandler(
      com.aa.android.di.EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideEmptyAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
