/*
 * Builds the NetworkClientManager for Dagger from five inputs: AppInfo, Moshi, TokensManager, Host
 * and ForceCacheInterceptor, each held as a Provider. get() passes the module and all five
 * providers to provideInstance, which resolves them and calls proxyProvideNetworkClientManager.
 * There NetworkModule.provideNetworkClientManager builds the result, and a null check guards it.
 * No result is stored here, so each get() calls all five providers and the module again.
 */
package com.aa.android.di.foundation;

import com.aa.authentication2.TokensManager;
import com.aa.network2.AppInfo;
import com.aa.network2.Host;
import com.aa.network2.NetworkClientManager;
import com.aa.network2.request.ForceCacheInterceptor;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkClientManagerFactory implements Factory<NetworkClientManager> {
  private final NetworkModule module;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<TokensManager> tokensManagerProvider;

  /**
   * Holds whatever Provider of Host the caller passes in, and the resolved Host becomes the
   * module's hostInit argument.
   */
  private final Provider<Host> hostInitProvider;

  private final Provider<ForceCacheInterceptor> forceCacheInterceptorProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory creates none of the
   * dependencies; they are resolved in get().
   */
  public NetworkModule_ProvideNetworkClientManagerFactory(NetworkModule module,
      Provider<AppInfo> appInfoProvider, Provider<Moshi> moshiProvider,
      Provider<TokensManager> tokensManagerProvider, Provider<Host> hostInitProvider,
      Provider<ForceCacheInterceptor> forceCacheInterceptorProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.moshiProvider = moshiProvider;
    this.tokensManagerProvider = tokensManagerProvider;
    this.hostInitProvider = hostInitProvider;
    this.forceCacheInterceptorProvider = forceCacheInterceptorProvider;
  }

  @Override
  public NetworkClientManager get() {
    return provideInstance(module, appInfoProvider, moshiProvider, tokensManagerProvider, hostInitProvider, forceCacheInterceptorProvider);
  }

  public static NetworkModule_ProvideNetworkClientManagerFactory create(NetworkModule module,
      Provider<AppInfo> appInfoProvider, Provider<Moshi> moshiProvider,
      Provider<TokensManager> tokensManagerProvider, Provider<Host> hostInitProvider,
      Provider<ForceCacheInterceptor> forceCacheInterceptorProvider) {
    return new NetworkModule_ProvideNetworkClientManagerFactory(module, appInfoProvider, moshiProvider, tokensManagerProvider, hostInitProvider, forceCacheInterceptorProvider);
  }

  public static NetworkClientManager provideInstance(NetworkModule module,
      Provider<AppInfo> appInfoProvider, Provider<Moshi> moshiProvider,
      Provider<TokensManager> tokensManagerProvider, Provider<Host> hostInitProvider,
      Provider<ForceCacheInterceptor> forceCacheInterceptorProvider) {
    // Providers are resolved left to right, AppInfo first and ForceCacheInterceptor last. If, for
    // example, tokensManagerProvider throws, the Host and ForceCacheInterceptor providers are
    // never asked and the module is not called.
    return proxyProvideNetworkClientManager(module, appInfoProvider.get(), moshiProvider.get(), tokensManagerProvider.get(), hostInitProvider.get(), forceCacheInterceptorProvider.get());
  }

  public static NetworkClientManager proxyProvideNetworkClientManager(NetworkModule instance,
      AppInfo appInfo, Moshi moshi, TokensManager tokensManager, Host hostInit,
      ForceCacheInterceptor forceCacheInterceptor) {
    // A null NetworkClientManager raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkClientManager(appInfo, moshi, tokensManager, hostInit, forceCacheInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
