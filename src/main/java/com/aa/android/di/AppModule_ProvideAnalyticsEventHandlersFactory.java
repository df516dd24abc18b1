/*
 * Dagger factory that builds the analytics handler set by taking an EventUtils from its provider
 * and passing it to AppModule.provideAnalyticsEventHandlers. Each get() repeats that call, so
 * nothing is cached here. If the module returns null, a NullPointerException is thrown instead of
 * the null being passed on.
 */
package com.aa.android.di;

import com.aa.android.event.EventUtils;
import com.aa.android.util.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Supplies the module's set of analytics bus handlers, added whole to the handler set.
 */
public final class AppModule_ProvideAnalyticsEventHandlersFactory implements Factory<Set<EventHandler>> {
  private final AppModule module;

  private final Provider<EventUtils> eventUtilsProvider;

  public AppModule_ProvideAnalyticsEventHandlersFactory(AppModule module,
      Provider<EventUtils> eventUtilsProvider) {
    this.module = module;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public Set<EventHandler> get() {
    return provideInstance(module, eventUtilsProvider);
  }

  /**
   * Static, so generated component code can call it without an instance of this factory; the
   * EventUtils provider is read once per call.
   */
  public static Set<EventHandler> provideInstance(AppModule module,
      Provider<EventUtils> eventUtilsProvider) {
    return proxyProvideAnalyticsEventHandlers(module, eventUtilsProvider.get());
  }

  public static AppModule_ProvideAnalyticsEventHandlersFactory create(AppModule module,
      Provider<EventUtils> eventUtilsProvider) {
    return new AppModule_ProvideAnalyticsEventHandlersFactory(module, eventUtilsProvider);
  }

  /**
   * Takes an EventUtils that is already resolved, for callers that hold one rather than a
   * provider.
   */
  public static Set<EventHandler> proxyProvideAnalyticsEventHandlers(AppModule instance,
      EventUtils eventUtils) {
    return Preconditions.checkNotNull(instance.provideAnalyticsEventHandlers(eventUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
