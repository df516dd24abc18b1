/*
 * Supplies the DispatcherProvider from SDKModule with empty scope metadata, which makes the
 * binding unscoped, so every get() calls the module method again.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final SDKModule module;

  public SDKModule_ProvidesDispatcherProviderFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // Other factories here, such as the CoroutineScope one, take this type through a Provider, so
    // how often this runs follows how often they call get().
    return providesDispatcherProvider(module);
  }

  public static SDKModule_ProvidesDispatcherProviderFactory create(SDKModule module) {
    return new SDKModule_ProvidesDispatcherProviderFactory(module);
  }

  public static DispatcherProvider providesDispatcherProvider(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDispatcherProvider());
  }
}
