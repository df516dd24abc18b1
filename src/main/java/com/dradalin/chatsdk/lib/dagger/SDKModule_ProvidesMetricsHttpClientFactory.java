/*
 * Builds an OkHttpClient through SDKModule.providesMetricsHttpClient. get() resolves an
 * AuthorizationInterceptor from its provider and passes it, with the module, to the static
 * providesMetricsHttpClient, which rejects a null client. The interceptor is fetched again on each
 * get(), so whether it is reused depends on how that provider is scoped.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The Named qualifier lets this OkHttpClient binding coexist with the other Named OkHttpClient
 * binding in this package.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SDKModule_ProvidesMetricsHttpClientFactory implements Factory<OkHttpClient> {
  private final SDKModule module;

  /**
   * Held as a Provider rather than an instance, so the interceptor is obtained only when get()
   * runs.
   */
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public SDKModule_ProvidesMetricsHttpClientFactory(SDKModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    this.module = module;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesMetricsHttpClient(module, authorizationInterceptorProvider.get());
  }

  public static SDKModule_ProvidesMetricsHttpClientFactory create(SDKModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    return new SDKModule_ProvidesMetricsHttpClientFactory(module, authorizationInterceptorProvider);
  }

  public static OkHttpClient providesMetricsHttpClient(SDKModule instance,
      AuthorizationInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesMetricsHttpClient(authorizationInterceptor));
  }
}
