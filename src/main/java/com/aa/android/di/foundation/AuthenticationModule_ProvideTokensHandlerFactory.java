/*
 * Supplies a TokensHandler by resolving a TokensManager and passing it to
 * AuthenticationModule.provideTokensHandler. get calls provideInstance, which resolves the
 * provider, and proxyProvideTokensHandler then calls the module and rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.authentication2.TokensHandler;
import com.aa.authentication2.TokensManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideTokensHandlerFactory implements Factory<TokensHandler> {
  private final AuthenticationModule module;
  private final Provider<TokensManager> tokensManagerProvider;
  public AuthenticationModule_ProvideTokensHandlerFactory(AuthenticationModule module,
      Provider<TokensManager> tokensManagerProvider) {
    this.module = module;
    this.tokensManagerProvider = tokensManagerProvider;
  }
  public static TokensHandler provideInstance(AuthenticationModule module,
      Provider<TokensManager> tokensManagerProvider) {
    // One TokensManager lookup per call; a shared or fresh instance depends on that provider's
    // binding.
    return proxyProvideTokensHandler(module, tokensManagerProvider.get());
  }
  public static TokensHandler proxyProvideTokensHandler(AuthenticationModule instance,
      TokensManager tokensManager) {
    // A null result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideTokensHandler(tokensManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public TokensHandler get() {
    // Not cached, so every call reaches the module again.
    return provideInstance(module, tokensManagerProvider);
  }
  public static AuthenticationModule_ProvideTokensHandlerFactory create(
      AuthenticationModule module, Provider<TokensManager> tokensManagerProvider) {
    return new AuthenticationModule_ProvideTokensHandlerFactory(module, tokensManagerProvider);
  }
}
