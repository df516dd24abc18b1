/*
 * Supplies the quantum metrics EventHandler to Dagger by delegating to
 * EventsModule.provideQuantumMetricsEventHandler. Each get() passes through provideInstance to the
 * proxy method. The proxy throws a NullPointerException carrying the given message if the module
 * returns null.
 */
package com.aa.android.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideQuantumMetricsEventHandlerFactory implements Factory<EventHandler> {
  /**
   * The module whose provides method runs on every get(); this class caches nothing, so reuse
   * depends on the module.
   */
  private final EventsModule module;

  public EventsModule_ProvideQuantumMetricsEventHandlerFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideQuantumMetricsEventHandlerFactory create(EventsModule module) {
    return new EventsModule_ProvideQuantumMetricsEventHandlerFactory(module);
  }

  public static EventHandler provideInstance(EventsModule module) {
    return proxyProvideQuantumMetricsEventHandler(module);
  }

  public static EventHandler proxyProvideQuantumMetricsEventHandler(EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideQuantumMetricsEventHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
