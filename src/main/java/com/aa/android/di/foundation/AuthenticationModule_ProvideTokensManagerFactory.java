/*
 * Supplies a TokensManager built from a CacheProvider through
 * AuthenticationModule.provideTokensManager. get calls provideInstance, which resolves the cache
 * provider, and proxyProvideTokensManager then calls the module and rejects null; several other
 * factories here take a TokensManager provider as input.
 */
package com.aa.android.di.foundation;

import com.aa.authentication2.TokensManager;
import com.aa.cache2.CacheProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideTokensManagerFactory implements Factory<TokensManager> {
  private final AuthenticationModule module;
  private final Provider<CacheProvider> cacheProvider;
  public AuthenticationModule_ProvideTokensManagerFactory(AuthenticationModule module,
      Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }
  public static TokensManager provideInstance(AuthenticationModule module,
      Provider<CacheProvider> cacheProvider) {
    // The cache provider is resolved on each call, not at construction.
    return proxyProvideTokensManager(module, cacheProvider.get());
  }
  public static TokensManager proxyProvideTokensManager(AuthenticationModule instance,
      CacheProvider cacheProvider) {
    // NullPointerException with this message replaces a null TokensManager.
    return Preconditions.checkNotNull(instance.provideTokensManager(cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public TokensManager get() {
    // Each call asks the module for a new TokensManager.
    return provideInstance(module, cacheProvider);
  }
  public static AuthenticationModule_ProvideTokensManagerFactory create(
      AuthenticationModule module, Provider<CacheProvider> cacheProvider) {
    return new AuthenticationModule_ProvideTokensManagerFactory(module, cacheProvider);
  }
}
