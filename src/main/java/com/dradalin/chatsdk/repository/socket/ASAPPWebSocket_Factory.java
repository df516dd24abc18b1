/*
 * Creates ASAPPWebSocket objects for Dagger from four providers: a MutableStateFlow holding the
 * ASAPPConfig, a MetricsManager, an OkHttpClient and a UserManager. get() resolves them in that
 * order, and newInstance forwards them to the ASAPPWebSocket constructor. The config arrives as a
 * mutable state flow, not a plain value, so every holder of the same flow object reads the same
 * current config, including later updates.
 */
package com.dradalin.chatsdk.repository.socket;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ASAPPWebSocket_Factory implements Factory<ASAPPWebSocket> {
  /**
   * The type argument is part of the binding key, so the component must bind exactly
   * MutableStateFlow<ASAPPConfig>; a binding of another flow type will not match.
   */
  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<UserManager> userManagerProvider;

  public ASAPPWebSocket_Factory(Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<UserManager> userManagerProvider) {
    this.configStateFlowProvider = configStateFlowProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ASAPPWebSocket get() {
    // Each call yields a new socket object, and one socket is reused only if the component caches
    // this factory's result.
    return newInstance(configStateFlowProvider.get(), metricsManagerProvider.get(), httpClientProvider.get(), userManagerProvider.get());
  }

  public static ASAPPWebSocket_Factory create(
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<UserManager> userManagerProvider) {
    return new ASAPPWebSocket_Factory(configStateFlowProvider, metricsManagerProvider, httpClientProvider, userManagerProvider);
  }

  public static ASAPPWebSocket newInstance(MutableStateFlow<ASAPPConfig> configStateFlow,
      MetricsManager metricsManager, OkHttpClient httpClient, UserManager userManager) {
    return new ASAPPWebSocket(configStateFlow, metricsManager, httpClient, userManager);
  }
}
