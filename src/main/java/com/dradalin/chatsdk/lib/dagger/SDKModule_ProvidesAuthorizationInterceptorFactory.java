/*
 * Builds the AuthorizationInterceptor through SDKModule as a singleton-scoped binding that needs
 * no other dependencies. SDKModule_ProvidesCompanyMetricsFactory takes a Provider of this type
 * among its inputs.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final SDKModule module;

  public SDKModule_ProvidesAuthorizationInterceptorFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationInterceptor get() {
    // Each call re-enters the module method; this class holds no instance of its own.
    return providesAuthorizationInterceptor(module);
  }

  public static SDKModule_ProvidesAuthorizationInterceptorFactory create(SDKModule module) {
    return new SDKModule_ProvidesAuthorizationInterceptorFactory(module);
  }

  public static AuthorizationInterceptor providesAuthorizationInterceptor(SDKModule instance) {
    // The null check applies to the module's result; a null return fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthorizationInterceptor());
  }
}
