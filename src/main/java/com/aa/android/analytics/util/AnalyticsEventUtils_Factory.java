/*
 * Dagger factory that builds an AnalyticsEventUtils from the set of EventHandler bindings.
 */
package com.aa.android.analytics.util;

import com.aa.android.util.EventHandler;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsEventUtils_Factory implements Factory<AnalyticsEventUtils> {
  private final Provider<Set<EventHandler>> handlersProvider;

  public AnalyticsEventUtils_Factory(Provider<Set<EventHandler>> handlersProvider) {
    this.handlersProvider = handlersProvider;
  }

  @Override
  public AnalyticsEventUtils get() {
    // Each call asks the provider for the handler set and builds a new AnalyticsEventUtils, so no
    // instance is shared between calls.
    return new AnalyticsEventUtils(handlersProvider.get());
  }

  public static AnalyticsEventUtils_Factory create(Provider<Set<EventHandler>> handlersProvider) {
    return new AnalyticsEventUtils_Factory(handlersProvider);
  }
}
