/*
 * Supplies AuthRequestManager instances to Dagger, combining Retrofit, the configuration state
 * flow, the metrics manager, Gson and the user manager. Each of the five dependencies is held as a
 * Provider, so nothing is resolved when the factory is constructed directly or through create.
 * Every get() call resolves all five and delegates to newInstance, producing a new
 * AuthRequestManager. The Singleton scope and Named qualifier annotations are metadata and do not
 * change this.
 */
package com.dradalin.chatsdk.requestmanager;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthRequestManager_Factory implements Factory<AuthRequestManager> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The manager receives the MutableStateFlow itself rather than a plain config value, so it can
   * read whatever configuration the flow holds when it runs.
   */
  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserManager> userManagerProvider;

  public AuthRequestManager_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AuthRequestManager get() {
    return newInstance(retrofitProvider.get(), configStateFlowProvider.get(), metricsManagerProvider.get(), gsonProvider.get(), userManagerProvider.get());
  }

  public static AuthRequestManager_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider) {
    return new AuthRequestManager_Factory(retrofitProvider, configStateFlowProvider, metricsManagerProvider, gsonProvider, userManagerProvider);
  }

  /**
   * Builds the manager from concrete values without Provider wrappers. get() relies on it, so both
   * paths construct the object the same way.
   */
  public static AuthRequestManager newInstance(Retrofit retrofit,
      MutableStateFlow<ASAPPConfig> configStateFlow, MetricsManager metricsManager, Gson gson,
      UserManager userManager) {
    return new AuthRequestManager(retrofit, configStateFlow, metricsManager, gson, userManager);
  }
}
