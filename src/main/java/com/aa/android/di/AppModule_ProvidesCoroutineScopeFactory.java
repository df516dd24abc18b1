/*
 * Dagger factory that builds a CoroutineScope by passing a CoroutineDispatcher to
 * AppModule.providesCoroutineScope. The dispatcher provider is held unresolved and queried inside
 * provideInstance, so the dispatcher is fetched only when a scope is requested. Since nothing is
 * cached here, each get() asks the module for a scope again; whether those are the same object
 * depends on the module method.
 */
package com.aa.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppModule_ProvidesCoroutineScopeFactory(AppModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideInstance(module, ioDispatcherProvider);
  }

  public static AppModule_ProvidesCoroutineScopeFactory create(AppModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppModule_ProvidesCoroutineScopeFactory(module, ioDispatcherProvider);
  }

  public static CoroutineScope provideInstance(AppModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return proxyProvidesCoroutineScope(module, ioDispatcherProvider.get());
  }

  /**
   * Null from the module raises NullPointerException with the message below.
   */
  public static CoroutineScope proxyProvidesCoroutineScope(AppModule instance,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNull(instance.providesCoroutineScope(ioDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
