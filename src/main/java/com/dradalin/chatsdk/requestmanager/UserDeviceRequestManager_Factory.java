/*
 * Creates UserDeviceRequestManager instances for Dagger from Retrofit, the user manager and the
 * metrics manager. The three providers stay unresolved until get(), which fetches one value from
 * each and hands them to newInstance in constructor order. Nothing is cached here; the Singleton
 * scope and Named qualifier are recorded as metadata only.
 */
package com.dradalin.chatsdk.requestmanager;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UserDeviceRequestManager_Factory implements Factory<UserDeviceRequestManager> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  public UserDeviceRequestManager_Factory(Provider<Retrofit> retrofitProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.userManagerProvider = userManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public UserDeviceRequestManager get() {
    // Retrofit, then UserManager, then MetricsManager are resolved, in that order.
    return newInstance(retrofitProvider.get(), userManagerProvider.get(), metricsManagerProvider.get());
  }

  /**
   * Static factory method matching the constructor, so wiring code can obtain a factory without
   * calling new. It performs no checks on the providers.
   */
  public static UserDeviceRequestManager_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    return new UserDeviceRequestManager_Factory(retrofitProvider, userManagerProvider, metricsManagerProvider);
  }

  public static UserDeviceRequestManager newInstance(Retrofit retrofit, UserManager userManager,
      MetricsManager metricsManager) {
    return new UserDeviceRequestManager(retrofit, userManager, metricsManager);
  }
}
