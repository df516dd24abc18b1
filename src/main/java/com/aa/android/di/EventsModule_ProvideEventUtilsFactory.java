/*
 * Dagger factory that builds EventUtils from a Set of EventHandler through
 * EventsModule.provideEventUtils. The set provider is kept unresolved and read inside
 * provideInstance, so the set is assembled only when EventUtils is requested. An empty set still
 * reaches the module method unchanged, because this class adds no check on its size.
 */
package com.aa.android.di;

import com.aa.android.event.EventHandler;
import com.aa.android.event.EventUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class EventsModule_ProvideEventUtilsFactory implements Factory<EventUtils> {
  private final EventsModule module;

  private final Provider<Set<EventHandler>> eventHandlersProvider;

  public EventsModule_ProvideEventUtilsFactory(EventsModule module,
      Provider<Set<EventHandler>> eventHandlersProvider) {
    this.module = module;
    this.eventHandlersProvider = eventHandlersProvider;
  }

  @Override
  public EventUtils get() {
    return provideInstance(module, eventHandlersProvider);
  }

  public static EventsModule_ProvideEventUtilsFactory create(EventsModule module,
      Provider<Set<EventHandler>> eventHandlersProvider) {
    return new EventsModule_ProvideEventUtilsFactory(module, eventHandlersProvider);
  }

  public static EventUtils provideInstance(EventsModule module,
      Provider<Set<EventHandler>> eventHandlersProvider) {
    return proxyProvideEventUtils(module, eventHandlersProvider.get());
  }

  /**
   * Receives the already-resolved set; a null EventUtils from the module raises
   * NullPointerException.
   */
  public static EventUtils proxyProvideEventUtils(EventsModule instance,
      Set<EventHandler> eventHandlers) {
    return Preconditions.checkNotNull(instance.provideEventUtils(eventHandlers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
