/*
 * Builds an AuthenticationManager on demand by resolving four dependencies from their providers
 * and handing them to AuthenticationModule.provideAuthenticationManager. A request flows from get
 * to provideInstance, which resolves each provider, and then to proxyProvideAuthenticationManager,
 * which calls the module and rejects a null result. create and the constructor only store the
 * module and the providers, so no dependency is built until get runs. Nothing is cached here:
 * every get asks the module again.
 */
package com.aa.android.di.foundation;

import android.app.Application;

import com.aa.authentication2.AuthenticationManager;
import com.aa.authentication2.TokensManager;
import com.aa.cache2.CacheProvider;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  /**
   * Does the real construction; this class only gathers arguments for it and checks its result.
   */
  private final AuthenticationModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<TokensManager> tokensManagerProvider;
  private final Provider<NetworkClientManager> networkClientManagerProvider;
  private final Provider<CacheProvider> cacheProvider;
  public AuthenticationModule_ProvideAuthenticationManagerFactory(AuthenticationModule module,
      Provider<Application> applicationProvider, Provider<TokensManager> tokensManagerProvider,
      Provider<NetworkClientManager> networkClientManagerProvider, Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.tokensManagerProvider = tokensManagerProvider;
    this.networkClientManagerProvider = networkClientManagerProvider;
    this.cacheProvider = cacheProvider;
  }
  public static AuthenticationManager provideInstance(AuthenticationModule module, Provider<Application> applicationProvider,
      Provider<TokensManager> tokensManagerProvider,
      Provider<NetworkClientManager> networkClientManagerProvider, Provider<CacheProvider> cacheProvider) {
    // Providers are resolved left to right, once per call: application, tokens manager, network
    // client manager, then cache provider. Whether each is a shared or a fresh object depends on
    // how that provider was bound, not on this class.
    return proxyProvideAuthenticationManager(module, applicationProvider.get(), tokensManagerProvider.get(), networkClientManagerProvider.get(), cacheProvider.get());
  }
  public static AuthenticationManager proxyProvideAuthenticationManager(AuthenticationModule instance,
      Application application, TokensManager tokensManager, NetworkClientManager networkClientManager,
      CacheProvider cacheProvider) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.provideAuthenticationManager(application, tokensManager, networkClientManager, cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AuthenticationManager get() {
    // Two calls run the module method twice and may return two distinct AuthenticationManager
    // objects.
    return provideInstance(module, applicationProvider, tokensManagerProvider, networkClientManagerProvider, cacheProvider);
  }
  /**
   * Same as the constructor; providers are kept unresolved, so they may be passed in before the
   * objects they supply can be built.
   */
  public static AuthenticationModule_ProvideAuthenticationManagerFactory create(AuthenticationModule module,
      Provider<Application> applicationProvider, Provider<TokensManager> tokensManagerProvider,
      Provider<NetworkClientManager> networkClientManagerProvider, Provider<CacheProvider> cacheProvider) {
    return new AuthenticationModule_ProvideAuthenticationManagerFactory(module, applicationProvider, tokensManagerProvider, networkClientManagerProvider, cacheProvider);
  }
}
