/*
 * Supplies a WebviewTokensHandler by resolving a TokensManager and passing it to
 * AuthenticationModule.provideWebviewTokensHandler. get calls provideInstance to resolve the
 * provider, and proxyProvideWebviewTokensHandler then calls the module and rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.android.authentication.WebviewTokensHandler;
import com.aa.authentication2.TokensManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideWebviewTokensHandlerFactory implements Factory<WebviewTokensHandler> {
  private final AuthenticationModule module;
  private final Provider<TokensManager> tokensManagerProvider;
  public AuthenticationModule_ProvideWebviewTokensHandlerFactory(AuthenticationModule module,
      Provider<TokensManager> tokensManagerProvider) {
    this.module = module;
    this.tokensManagerProvider = tokensManagerProvider;
  }
  public static WebviewTokensHandler provideInstance(AuthenticationModule module,
      Provider<TokensManager> tokensManagerProvider) {
    // A single provider lookup per call; whether the TokensManager is shared with other handlers
    // depends on its binding.
    return proxyProvideWebviewTokensHandler(module, tokensManagerProvider.get());
  }
  public static WebviewTokensHandler proxyProvideWebviewTokensHandler(AuthenticationModule instance,
      TokensManager tokensManager) {
    // The module must not return null; if it does, this throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(instance.provideWebviewTokensHandler(tokensManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public WebviewTokensHandler get() {
    // No caching: every call runs the module method again.
    return provideInstance(module, tokensManagerProvider);
  }
  public static AuthenticationModule_ProvideWebviewTokensHandlerFactory create(
      AuthenticationModule module, Provider<TokensManager> tokensManagerProvider) {
    return new AuthenticationModule_ProvideWebviewTokensHandlerFactory(module, tokensManagerProvider);
  }
}
