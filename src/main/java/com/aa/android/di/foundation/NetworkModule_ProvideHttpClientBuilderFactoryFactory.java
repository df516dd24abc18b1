/*
 * Supplies a HttpClientBuilderFactory by calling NetworkModule.provideHttpClientBuilderFactory,
 * which takes no arguments. get() passes the module to provideInstance, which calls
 * proxyProvideHttpClientBuilderFactory. No instance is cached, so every get() calls the module
 * method again.
 */
package com.aa.android.di.foundation;

import com.aa.network2.HttpClientBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHttpClientBuilderFactoryFactory implements Factory<HttpClientBuilderFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpClientBuilderFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpClientBuilderFactory get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvideHttpClientBuilderFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpClientBuilderFactoryFactory(module);
  }

  public static HttpClientBuilderFactory provideInstance(NetworkModule module) {
    return proxyProvideHttpClientBuilderFactory(module);
  }

  public static HttpClientBuilderFactory proxyProvideHttpClientBuilderFactory(
      NetworkModule instance) {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHttpClientBuilderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
