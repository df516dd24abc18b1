/*
 * Builds AuthProxy objects from three dependencies: an AuthManager, a CoroutineScope and an
 * EventLog. get() resolves each provider and passes the values to newInstance, which calls the
 * constructor. create offers a static way to make the factory.
 */
package com.dradalin.chatsdk.repository;

import com.dradalin.chatsdk.repository.auth.AuthManager;
import com.dradalin.chatsdk.repository.storage.EventLog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Singleton scope is recorded but not applied here. This factory returns a new AuthProxy each
 * time get() runs.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthProxy_Factory implements Factory<AuthProxy> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventLog> eventLogProvider;

  public AuthProxy_Factory(Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<EventLog> eventLogProvider) {
    this.authManagerProvider = authManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventLogProvider = eventLogProvider;
  }

  @Override
  public AuthProxy get() {
    // The providers are asked in constructor order, AuthManager first. A failing AuthManager
    // provider therefore ends the call before the other two are asked.
    return newInstance(authManagerProvider.get(), coroutineScopeProvider.get(), eventLogProvider.get());
  }

  public static AuthProxy_Factory create(Provider<AuthManager> authManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<EventLog> eventLogProvider) {
    return new AuthProxy_Factory(authManagerProvider, coroutineScopeProvider, eventLogProvider);
  }

  public static AuthProxy newInstance(AuthManager authManager, CoroutineScope coroutineScope,
      EventLog eventLog) {
    return new AuthProxy(authManager, coroutineScope, eventLog);
  }
}
