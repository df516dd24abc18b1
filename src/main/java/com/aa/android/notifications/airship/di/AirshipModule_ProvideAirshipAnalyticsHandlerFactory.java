/*
 * Adapts AirshipModule's analytics-handler method to a Factory. create binds one module instance,
 * and get goes through provideInstance to the proxy method, which calls the module.
 */
package com.aa.android.notifications.airship.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EventHandler of AirshipModule.provideAirshipAnalyticsHandler, calling the module
 * on each get().
 */
public final class AirshipModule_ProvideAirshipAnalyticsHandlerFactory implements Factory<EventHandler> {
  private final AirshipModule module;

  public AirshipModule_ProvideAirshipAnalyticsHandlerFactory(AirshipModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return provideInstance(module);
  }

  public static AirshipModule_ProvideAirshipAnalyticsHandlerFactory create(AirshipModule module) {
    return new AirshipModule_ProvideAirshipAnalyticsHandlerFactory(module);
  }

  public static EventHandler provideInstance(AirshipModule module) {
    return proxyProvideAirshipAnalyticsHandler(module);
  }

  public static EventHandler proxyProvideAirshipAnalyticsHandler(AirshipModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // get never hands out null.
    return Preconditions.checkNotNull(instance.provideAirshipAnalyticsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
