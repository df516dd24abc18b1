/*
 * Produces another Named Retrofit binding via SDKModule.providesRetrofitV2Manager, taking the same
 * inputs as the other Retrofit factory here: an OkHttpClient, a CoroutineScope, the ASAPPConfig
 * state flow and a Gson. Construction stores only providers. get() resolves each one and forwards
 * the values, with the module, to the static providesRetrofitV2Manager, which throws if the module
 * returns null.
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
 * This factory shares the Retrofit type with the other Retrofit factories, so the Named qualifier
 * is the only thing that separates them at injection points.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SDKModule_ProvidesRetrofitV2ManagerFactory implements Factory<Retrofit> {
  private final SDKModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * The scope is forwarded to the module unchanged; this class starts no coroutines itself.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<Gson> gsonProvider;

  public SDKModule_ProvidesRetrofitV2ManagerFactory(SDKModule module,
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
    // Each call evaluates the providers in the order httpClient, coroutineScope, configStateFlow,
    // gson before the module method runs.
    return providesRetrofitV2Manager(module, httpClientProvider.get(), coroutineScopeProvider.get(), configStateFlowProvider.get(), gsonProvider.get());
  }

  public static SDKModule_ProvidesRetrofitV2ManagerFactory create(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<Gson> gsonProvider) {
    return new SDKModule_ProvidesRetrofitV2ManagerFactory(module, httpClientProvider, coroutineScopeProvider, configStateFlowProvider, gsonProvider);
  }

  public static Retrofit providesRetrofitV2Manager(SDKModule instance, OkHttpClient httpClient,
      CoroutineScope coroutineScope, MutableStateFlow<ASAPPConfig> configStateFlow, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitV2Manager(httpClient, coroutineScope, configStateFlow, gson));
  }
}
