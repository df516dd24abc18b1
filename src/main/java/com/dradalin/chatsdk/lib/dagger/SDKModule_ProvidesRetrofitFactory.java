/*
 * Produces the Retrofit instance by passing an OkHttpClient and a ConfigManager, both pulled from
 * providers, to SDKModule.providesRetrofit. The static providesRetrofit also accepts
 * already-resolved values, so callers can skip the providers.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.requestmanager.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SDKModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final SDKModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public SDKModule_ProvidesRetrofitFactory(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is consulted on every get, so whether successive Retrofit objects share
    // one OkHttpClient depends on what that provider returns; the client is fetched before the
    // config.
    return providesRetrofit(module, httpClientProvider.get(), configManagerProvider.get());
  }

  public static SDKModule_ProvidesRetrofitFactory create(SDKModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<ConfigManager> configManagerProvider) {
    return new SDKModule_ProvidesRetrofitFactory(module, httpClientProvider, configManagerProvider);
  }

  public static Retrofit providesRetrofit(SDKModule instance, OkHttpClient httpClient,
      ConfigManager configManager) {
    // Null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providesRetrofit(httpClient, configManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
