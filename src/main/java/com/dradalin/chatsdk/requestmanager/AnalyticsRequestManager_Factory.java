/*
 * Produces AnalyticsRequestManager objects for Dagger from a Retrofit instance and the user
 * manager. It resolves both providers on every get() and hands them to newInstance. create wraps
 * two existing providers in a new factory. No result is cached here, despite the Singleton scope
 * metadata.
 */
package com.dradalin.chatsdk.requestmanager;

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
public final class AnalyticsRequestManager_Factory implements Factory<AnalyticsRequestManager> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserManager> userManagerProvider;

  public AnalyticsRequestManager_Factory(Provider<Retrofit> retrofitProvider,
      Provider<UserManager> userManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AnalyticsRequestManager get() {
    // Retrofit is resolved before UserManager because arguments are evaluated left to right.
    // Neither is fetched until this method runs.
    return newInstance(retrofitProvider.get(), userManagerProvider.get());
  }

  public static AnalyticsRequestManager_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<UserManager> userManagerProvider) {
    return new AnalyticsRequestManager_Factory(retrofitProvider, userManagerProvider);
  }

  public static AnalyticsRequestManager newInstance(Retrofit retrofit, UserManager userManager) {
    return new AnalyticsRequestManager(retrofit, userManager);
  }
}
