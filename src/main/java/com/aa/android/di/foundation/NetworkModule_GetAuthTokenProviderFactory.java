/*
 * Supplies an AuthTokenProvider by handing a TokensManager, fetched from its provider, to
 * NetworkModule.getAuthTokenProvider. get() goes through provideInstance, which resolves the
 * provider, and then through proxyGetAuthTokenProvider, which calls the module and refuses a null
 * result. Because nothing is stored, each get() repeats these calls.
 */
package com.aa.android.di.foundation;

import com.aa.authentication2.TokensManager;
import com.aa.network2.AuthTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_GetAuthTokenProviderFactory implements Factory<AuthTokenProvider> {
  private final NetworkModule module;

  private final Provider<TokensManager> tokensManagerProvider;

  /**
   * Stores the provider without calling it, so no TokensManager is obtained until get() runs.
   */
  public NetworkModule_GetAuthTokenProviderFactory(NetworkModule module,
      Provider<TokensManager> tokensManagerProvider) {
    this.module = module;
    this.tokensManagerProvider = tokensManagerProvider;
  }

  @Override
  public AuthTokenProvider get() {
    return provideInstance(module, tokensManagerProvider);
  }

  public static NetworkModule_GetAuthTokenProviderFactory create(NetworkModule module,
      Provider<TokensManager> tokensManagerProvider) {
    return new NetworkModule_GetAuthTokenProviderFactory(module, tokensManagerProvider);
  }

  public static AuthTokenProvider provideInstance(NetworkModule module,
      Provider<TokensManager> tokensManagerProvider) {
    return proxyGetAuthTokenProvider(module, tokensManagerProvider.get());
  }

  public static AuthTokenProvider proxyGetAuthTokenProvider(NetworkModule instance,
      TokensManager tokensManager) {
    // A null from getAuthTokenProvider raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getAuthTokenProvider(tokensManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
