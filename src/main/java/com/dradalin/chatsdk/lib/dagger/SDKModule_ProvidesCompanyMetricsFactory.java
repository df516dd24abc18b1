/*
 * Assembles the MetricsManager from seven collaborators: a CoroutineScope, Retrofit, an
 * AuthorizationInterceptor, the UserManager, Storage, a Log and the LanguageManager. Each one is
 * fetched from its Provider only when get() runs, and all of them are passed to SDKModule in a
 * single call. The binding has singleton scope metadata and a javax.inject.Named qualifier.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesCompanyMetricsFactory implements Factory<MetricsManager> {
  // Module whose providesCompanyMetrics method does the construction; the seven providers below
  // feed its parameters in declaration order.
  private final SDKModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Log> logProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public SDKModule_ProvidesCompanyMetricsFactory(SDKModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<UserManager> userManagerProvider, Provider<Storage> storageProvider,
      Provider<Log> logProvider, Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.retrofitProvider = retrofitProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.userManagerProvider = userManagerProvider;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public MetricsManager get() {
    // All seven providers are invoked in argument order, from the coroutine scope through to the
    // language manager, before the module runs. If any of them throws, the call is aborted and no
    // MetricsManager is built. Every call repeats all seven lookups.
    return providesCompanyMetrics(module, coroutineScopeProvider.get(), retrofitProvider.get(), authorizationInterceptorProvider.get(), userManagerProvider.get(), storageProvider.get(), logProvider.get(), languageManagerProvider.get());
  }

  // Argument order must match the constructor and the module method; every parameter has a
  // distinct type, so a swapped pair fails to compile instead of silently miswiring.
  public static SDKModule_ProvidesCompanyMetricsFactory create(SDKModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<UserManager> userManagerProvider, Provider<Storage> storageProvider,
      Provider<Log> logProvider, Provider<LanguageManager> languageManagerProvider) {
    return new SDKModule_ProvidesCompanyMetricsFactory(module, coroutineScopeProvider, retrofitProvider, authorizationInterceptorProvider, userManagerProvider, storageProvider, logProvider, languageManagerProvider);
  }

  public static MetricsManager providesCompanyMetrics(SDKModule instance,
      CoroutineScope coroutineScope, Retrofit retrofit,
      AuthorizationInterceptor authorizationInterceptor, UserManager userManager, Storage storage,
      Log log, LanguageManager languageManager) {
    // A null MetricsManager from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesCompanyMetrics(coroutineScope, retrofit, authorizationInterceptor, userManager, storage, log, languageManager));
  }
}
