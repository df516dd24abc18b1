/*
 * Adapts RetrofitRestAdapterModule to a Dagger Factory. get calls the module method on every
 * invocation, leaving any caching to the DoubleCheck wrapper the component puts around it.
 */
package com.aa.android.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RestAdapter;

public final class RetrofitRestAdapterModule_GetCloudAdapterWithNoAuthFactory
    implements Factory<RestAdapter> {
  private final RetrofitRestAdapterModule module;

  public RetrofitRestAdapterModule_GetCloudAdapterWithNoAuthFactory(
      RetrofitRestAdapterModule module) {
    this.module = module;
  }

  @Override
  public RestAdapter get() {
    // A null adapter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getCloudAdapterWithNoAuth(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitRestAdapterModule_GetCloudAdapterWithNoAuthFactory create(RetrofitRestAdapterModule module) {
    return new RetrofitRestAdapterModule_GetCloudAdapterWithNoAuthFactory(module);
  }

  /** Proxies {@link RetrofitRestAdapterModule#getCloudAdapterWithNoAuth()}. */
  public static RestAdapter proxyGetCloudAdapterWithNoAuth(RetrofitRestAdapterModule instance) {
    // Calls the module directly, with no Factory object, under the same null check.
    return Preconditions.checkNotNull(
        instance.getCloudAdapterWithNoAuth(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
