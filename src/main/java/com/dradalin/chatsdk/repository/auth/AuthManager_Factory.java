/*
 * Builds AuthManager objects for Dagger. The constructor only stores four providers. Each get()
 * pulls one value from every provider in turn and hands them to newInstance, which calls the
 * AuthManager constructor. Nothing here caches the result, so the Singleton scope in the
 * annotation only takes effect if the component wraps this factory in a caching provider.
 */
package com.dradalin.chatsdk.repository.auth;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.requestmanager.AuthRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthManager_Factory implements Factory<AuthManager> {
  /**
   * Providers are held instead of resolved values, so building this factory creates none of its
   * dependencies; they are fetched only when get() runs.
   */
  private final Provider<AuthRequestManager> authRequestManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AuthManager_Factory(Provider<AuthRequestManager> authRequestManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<UserManager> userManagerProvider) {
    this.authRequestManagerProvider = authRequestManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AuthManager get() {
    // Dependencies are resolved left to right, so any side effects of creating them happen in this
    // order, and each call returns a new AuthManager.
    return newInstance(authRequestManagerProvider.get(), coroutineScopeProvider.get(), metricsManagerProvider.get(), userManagerProvider.get());
  }

  public static AuthManager_Factory create(Provider<AuthRequestManager> authRequestManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<UserManager> userManagerProvider) {
    return new AuthManager_Factory(authRequestManagerProvider, coroutineScopeProvider, metricsManagerProvider, userManagerProvider);
  }

  public static AuthManager newInstance(AuthRequestManager authRequestManager,
      CoroutineScope coroutineScope, MetricsManager metricsManager, UserManager userManager) {
    return new AuthManager(authRequestManager, coroutineScope, metricsManager, userManager);
  }
}
