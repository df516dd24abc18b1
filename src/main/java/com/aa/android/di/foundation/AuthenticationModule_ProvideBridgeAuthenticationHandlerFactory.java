/*
 * Supplies a BridgeAuthenticationHandler by resolving an AuthenticationManager and a TokensManager
 * and passing both to AuthenticationModule.provideBridgeAuthenticationHandler. get delegates to
 * provideInstance, which resolves the providers, and that delegates to
 * proxyProvideBridgeAuthenticationHandler, which calls the module and rejects null. Construction
 * is deferred until get, and each get builds again.
 */
package com.aa.android.di.foundation;

import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.authentication2.AuthenticationManager;
import com.aa.authentication2.TokensManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideBridgeAuthenticationHandlerFactory implements Factory<BridgeAuthenticationHandler> {
  private final AuthenticationModule module;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<TokensManager> tokensManagerProvider;
  public AuthenticationModule_ProvideBridgeAuthenticationHandlerFactory(AuthenticationModule module,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.tokensManagerProvider = tokensManagerProvider;
  }
  public static BridgeAuthenticationHandler provideInstance(AuthenticationModule module,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    // The authentication manager is resolved before the tokens manager; in this document the
    // AuthenticationManager factory also resolves a TokensManager, so whether both end up sharing
    // one object depends on how that provider is bound.
    return proxyProvideBridgeAuthenticationHandler(module, authenticationManagerProvider.get(), tokensManagerProvider.get());
  }
  public static BridgeAuthenticationHandler proxyProvideBridgeAuthenticationHandler(
      AuthenticationModule instance, AuthenticationManager authenticationManager,
      TokensManager tokensManager) {
    // A null from the module becomes a NullPointerException carrying this message, never a null
    // return.
    return Preconditions.checkNotNull(instance.provideBridgeAuthenticationHandler(authenticationManager, tokensManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BridgeAuthenticationHandler get() {
    // Not cached: repeated calls each invoke the module method.
    return provideInstance(module, authenticationManagerProvider, tokensManagerProvider);
  }
  public static AuthenticationModule_ProvideBridgeAuthenticationHandlerFactory create(
      AuthenticationModule module, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TokensManager> tokensManagerProvider) {
    // Equivalent to the constructor; stores the providers without calling them.
    return new AuthenticationModule_ProvideBridgeAuthenticationHandlerFactory(module, authenticationManagerProvider, tokensManagerProvider);
  }
}
