/*
 * Supplies the kotlinx CoroutineDispatcher returned by AppModule.provideIODispatcher, which takes
 * no dependencies; each get() calls the module through proxyProvideIODispatcher and throws
 * NullPointerException if the module returns null.
 */
package com.aa.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The binding is typed only as CoroutineDispatcher, so the type alone does not say which
 * dispatcher the module returns.
 */
public final class AppModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule module;

  public AppModule_ProvideIODispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideInstance(module);
  }

  public static CoroutineDispatcher provideInstance(AppModule module) {
    return proxyProvideIODispatcher(module);
  }

  public static AppModule_ProvideIODispatcherFactory create(AppModule module) {
    return new AppModule_ProvideIODispatcherFactory(module);
  }

  public static CoroutineDispatcher proxyProvideIODispatcher(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideIODispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
