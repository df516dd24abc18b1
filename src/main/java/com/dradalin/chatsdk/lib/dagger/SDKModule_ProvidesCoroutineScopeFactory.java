/*
 * Creates the CoroutineScope by handing a DispatcherProvider to SDKModule, with the scope recorded
 * as singleton. The DispatcherProvider comes from a Provider, which
 * SDKModule_ProvidesDispatcherProviderFactory can supply as an unscoped binding.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final SDKModule module;

  // Despite its name, this field holds a Provider of DispatcherProvider; get() unwraps it once per
  // call.
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SDKModule_ProvidesCoroutineScopeFactory(SDKModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is resolved before the module is invoked.
    return providesCoroutineScope(module, dispatcherProvider.get());
  }

  public static SDKModule_ProvidesCoroutineScopeFactory create(SDKModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SDKModule_ProvidesCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(SDKModule instance,
      DispatcherProvider dispatcher) {
    // Throws a NullPointerException if the module returns no scope.
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineScope(dispatcher));
  }
}
