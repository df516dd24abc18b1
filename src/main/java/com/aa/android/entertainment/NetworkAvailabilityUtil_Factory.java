/*
 * Constructs NetworkAvailabilityUtil directly through its constructor, passing it the
 * HttpClientBuilderFactory taken from the held provider. No module call or null check is involved,
 * and each get() builds a new instance.
 */
package com.aa.android.entertainment;

import com.aa.network2.HttpClientBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAvailabilityUtil_Factory implements Factory<NetworkAvailabilityUtil> {
  private final Provider<HttpClientBuilderFactory> httpClientBuilderFactoryProvider;

  public NetworkAvailabilityUtil_Factory(
      Provider<HttpClientBuilderFactory> httpClientBuilderFactoryProvider) {
    this.httpClientBuilderFactoryProvider = httpClientBuilderFactoryProvider;
  }

  public static NetworkAvailabilityUtil_Factory create(
      Provider<HttpClientBuilderFactory> httpClientBuilderFactoryProvider) {
    return new NetworkAvailabilityUtil_Factory(httpClientBuilderFactoryProvider);
  }

  /**
   * Takes a factory that is already resolved, for callers that hold the dependency itself rather
   * than a provider.
   */
  public static NetworkAvailabilityUtil newNetworkAvailabilityUtil(
      HttpClientBuilderFactory httpClientBuilderFactory) {
    return new NetworkAvailabilityUtil(httpClientBuilderFactory);
  }

  public static NetworkAvailabilityUtil provideInstance(
      Provider<HttpClientBuilderFactory> httpClientBuilderFactoryProvider) {
    // Calls the constructor directly instead of going through newNetworkAvailabilityUtil, and both
    // give the same result.
    return new NetworkAvailabilityUtil(httpClientBuilderFactoryProvider.get());
  }

  @Override
  public NetworkAvailabilityUtil get() {
    return provideInstance(httpClientBuilderFactoryProvider);
  }
}
