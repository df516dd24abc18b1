package com.aa.android.di;

import com.aa.android.util.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Supplies the module's set of analytics bus handlers, added whole to the handler set.
 */
public final class AppModule_ProvideAnalyticsEventHandlersFactory implements Factory<Set<EventHandler>> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsEventHandlersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Set<EventHandler> get() {
    return provideInstance(module);
  }

  public static Set<EventHandler> provideInstance(AppModule module) {
    return proxyProvideAnalyticsEventHandlers(module);
  }

  public static AppModule_ProvideAnalyticsEventHandlersFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsEventHandlersFactory(module);
  }

  public static Set<EventHandler> proxyProvideAnalyticsEventHandlers(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsEventHandlers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
