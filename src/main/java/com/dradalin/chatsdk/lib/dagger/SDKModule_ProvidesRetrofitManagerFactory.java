/*
 * Produces a Named Retrofit binding from the module plus four inputs: an OkHttpClient, a
 * CoroutineScope, the ASAPPConfig state flow and a Gson, each pulled from its own provider when
 * get() runs. The values go to the static providesRetrofitManager, which delegates to
 * SDKModule.providesRetrofitManager and throws if that returns null. Apart from also taking a
 * Gson, it has the same shape as the metrics Retrofit factory.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPConfig;
import com.google.gson.Gson;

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

/**
 * The package has two other Named Retrofit bindings besides this one, so the qualifier value
 * decides which one an injection point receives.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SDKModule_ProvidesRetrofitManagerFactory implements Factory<Retrofit> {
  private final SDKModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  /**
   * The Gson is passed straight through to the module; whether it is the Singleton Gson depends on
   * the provider handed in.
   */
  private final Provider<Gson> gsonProvider;

  public SDKModule_ProvidesRetrofitManagerFactory(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: every call resolves all four providers again and calls the module
    // again.
    return providesRetrofitManager(module, httpClientProvider.get(), coroutineScopeProvider.get(), configStateFlowProvider.get(), gsonProvider.get());
  }

  public static SDKModule_ProvidesRetrofitManagerFactory create(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<Gson> gsonProvider) {
    return new SDKModule_ProvidesRetrofitManagerFactory(module, httpClientProvider, coroutineScopeProvider, configStateFlowProvider, gsonProvider);
  }

  public static Retrofit providesRetrofitManager(SDKModule instance, OkHttpClient httpClient,
      CoroutineScope coroutineScope, MutableStateFlow<ASAPPConfig> configStateFlow, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitManager(httpClient, coroutineScope, configStateFlow, gson));
  }
}
