/*
 * Produces a Named Retrofit binding through SDKModule.providesMetricsRetrofitManager from an
 * OkHttpClient, a CoroutineScope and the MutableStateFlow of ASAPPConfig. The constructor and
 * create only store the providers, and nothing is resolved until get(). The static
 * providesMetricsRetrofitManager can also be called directly with ready values, and it throws if
 * the module returns null.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SDKModule_ProvidesMetricsRetrofitManagerFactory implements Factory<Retrofit> {
  private final SDKModule module;

  /**
   * Typed only as OkHttpClient, so which Named client arrives is decided where this factory is
   * wired, not here.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * The flow object itself is passed on to the module, not a value read from it.
   */
  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  public SDKModule_ProvidesMetricsRetrofitManagerFactory(SDKModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.configStateFlowProvider = configStateFlowProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right in argument order, each one on every call, because this
    // factory keeps nothing between calls.
    return providesMetricsRetrofitManager(module, httpClientProvider.get(), coroutineScopeProvider.get(), configStateFlowProvider.get());
  }

  public static SDKModule_ProvidesMetricsRetrofitManagerFactory create(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider) {
    return new SDKModule_ProvidesMetricsRetrofitManagerFactory(module, httpClientProvider, coroutineScopeProvider, configStateFlowProvider);
  }

  public static Retrofit providesMetricsRetrofitManager(SDKModule instance,
      OkHttpClient httpClient, CoroutineScope coroutineScope,
      MutableStateFlow<ASAPPConfig> configStateFlow) {
    return Preconditions.checkNotNullFromProvides(instance.providesMetricsRetrofitManager(httpClient, coroutineScope, configStateFlow));
  }
}
