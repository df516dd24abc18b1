/*
 * Assembles a MetricsManager via SDKModule.providesSdkMetrics from seven dependencies: a
 * CoroutineScope, a Retrofit, an AuthorizationInterceptor, UserManager, Storage, Log and
 * LanguageManager. The constructor and create only store providers, so nothing is built until
 * get(). get() resolves all seven in parameter order and passes them, with the module, to the
 * static providesSdkMetrics, which throws instead of returning null. The Retrofit and interceptor
 * inputs have the same types that the metrics Retrofit and metrics HTTP client factories in this
 * package work with.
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
public final class SDKModule_ProvidesSdkMetricsFactory implements Factory<MetricsManager> {
  private final SDKModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Typed only as Retrofit, so which of the Named Retrofit bindings arrives is fixed where this
   * factory is wired.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Log is unscoped in its own factory, so this may be a different Log object from the one other
   * bindings receive.
   */
  private final Provider<Log> logProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public SDKModule_ProvidesSdkMetricsFactory(SDKModule module,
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
    // Resolution order is coroutineScope, retrofit, authorizationInterceptor, userManager,
    // storage, log, languageManager. An exception from any provider stops the rest, and no
    // MetricsManager is made.
    return providesSdkMetrics(module, coroutineScopeProvider.get(), retrofitProvider.get(), authorizationInterceptorProvider.get(), userManagerProvider.get(), storageProvider.get(), logProvider.get(), languageManagerProvider.get());
  }

  public static SDKModule_ProvidesSdkMetricsFactory create(SDKModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<UserManager> userManagerProvider, Provider<Storage> storageProvider,
      Provider<Log> logProvider, Provider<LanguageManager> languageManagerProvider) {
    return new SDKModule_ProvidesSdkMetricsFactory(module, coroutineScopeProvider, retrofitProvider, authorizationInterceptorProvider, userManagerProvider, storageProvider, logProvider, languageManagerProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers; the same null check
   * applies.
   */
  public static MetricsManager providesSdkMetrics(SDKModule instance,
      CoroutineScope coroutineScope, Retrofit retrofit,
      AuthorizationInterceptor authorizationInterceptor, UserManager userManager, Storage storage,
      Log log, LanguageManager languageManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesSdkMetrics(coroutineScope, retrofit, authorizationInterceptor, userManager, storage, log, languageManager));
  }
}
