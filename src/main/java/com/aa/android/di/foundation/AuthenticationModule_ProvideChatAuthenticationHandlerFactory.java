/*
 * Supplies a ChatAuthenticationHandler from an AuthenticationManager and a TokensManager through
 * AuthenticationModule.provideChatAuthenticationHandler. The chain is get, then provideInstance to
 * resolve both providers, then proxyProvideChatAuthenticationHandler to call the module and reject
 * null. It is wired the same way as the bridge handler factory, so both handlers draw on the same
 * two kinds of dependency.
 */
package com.aa.android.di.foundation;

import com.aa.android.authentication.ChatAuthenticationHandler;
import com.aa.authentication2.AuthenticationManager;
import com.aa.authentication2.TokensManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideChatAuthenticationHandlerFactory implements Factory<ChatAuthenticationHandler> {
  private final AuthenticationModule module;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<TokensManager> tokensManagerProvider;
  public AuthenticationModule_ProvideChatAuthenticationHandlerFactory(AuthenticationModule module,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.tokensManagerProvider = tokensManagerProvider;
  }
  public static ChatAuthenticationHandler provideInstance(AuthenticationModule module,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    // Resolves the authentication manager first, then the tokens manager, once each per call;
    // sharing between the two depends on the providers' bindings.
    return proxyProvideChatAuthenticationHandler(module, authenticationManagerProvider.get(), tokensManagerProvider.get());
  }
  public static ChatAuthenticationHandler proxyProvideChatAuthenticationHandler(
      AuthenticationModule instance, AuthenticationManager authenticationManager,
      TokensManager tokensManager) {
    // Throws NullPointerException with this message if the module yields null, so consumers can
    // rely on a non-null handler.
    return Preconditions.checkNotNull(instance.provideChatAuthenticationHandler(authenticationManager, tokensManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public ChatAuthenticationHandler get() {
    // Each call builds anew through the module; nothing is remembered between calls.
    return provideInstance(module, authenticationManagerProvider, tokensManagerProvider);
  }
  public static AuthenticationModule_ProvideChatAuthenticationHandlerFactory create(
      AuthenticationModule module, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    // Only stores its arguments, so the providers are untouched until get.
    return new AuthenticationModule_ProvideChatAuthenticationHandlerFactory(module, authenticationManagerProvider, tokensManagerProvider);
  }
}
