/*
 * Supplies DataModule's DispatcherProvider, which takes no dependencies, so the factory holds only
 * the module. get() goes through provideInstance to proxyProvideDispatcherProvider, which calls
 * provideDispatcherProvider on every invocation and rejects a null result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final DataModule module;

  public DataModule_ProvideDispatcherProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideDispatcherProviderFactory create(DataModule module) {
    return new DataModule_ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideInstance(DataModule module) {
    return proxyProvideDispatcherProvider(module);
  }

  public static DispatcherProvider proxyProvideDispatcherProvider(DataModule instance) {
    // A null return throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDispatcherProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
