/*
 * Dagger factory that builds a new EventUtils from the handler set on each get; it caches nothing,
 * so any scoping belongs to the component.
 */
package com.aa.android.event;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds EventUtils with the set of event handlers (Dagger factory of its @Inject constructor).
 */
public final class EventUtils_Factory implements Factory<EventUtils> {
  private final Provider<Set<EventHandler>> handlersProvider;

  public EventUtils_Factory(Provider<Set<EventHandler>> handlersProvider) {
    this.handlersProvider = handlersProvider;
  }

  @Override
  public EventUtils get() {
    // The set is read from the provider at each get, not when the factory is made.
    return newEventUtils(handlersProvider.get());
  }

  public static EventUtils_Factory create(Provider<Set<EventHandler>> handlersProvider) {
    return new EventUtils_Factory(handlersProvider);
  }

  public static EventUtils newEventUtils(Set<EventHandler> handlers) {
    return new EventUtils(handlers);
  }
}
