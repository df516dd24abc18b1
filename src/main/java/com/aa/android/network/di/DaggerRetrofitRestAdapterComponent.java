/*
 * Builds the object graph that hands out the no-auth cloud RestAdapter. The Builder demands a
 * RetrofitRestAdapterModule, initialize wraps that module's factory in a DoubleCheck provider, and
 * getRestAdapter reads from it. One component instance therefore returns the same adapter on every
 * call.
 */
package com.aa.android.network.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class DaggerRetrofitRestAdapterComponent implements RetrofitRestAdapterComponent {
  private Provider<RestAdapter> getCloudAdapterWithNoAuthProvider;

  private DaggerRetrofitRestAdapterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, which gives the @Singleton scope per component
    // instance.
    this.getCloudAdapterWithNoAuthProvider =
        DoubleCheck.provider(
            RetrofitRestAdapterModule_GetCloudAdapterWithNoAuthFactory.create(
                builder.retrofitRestAdapterModule));
  }

  @Override
  public RestAdapter getRestAdapter() {
    return getCloudAdapterWithNoAuthProvider.get();
  }

  public static final class Builder {
    private RetrofitRestAdapterModule retrofitRestAdapterModule;

    private Builder() {}

    public RetrofitRestAdapterComponent build() {
      // Fails fast when no module was supplied, since the factory cannot run without one.
      if (retrofitRestAdapterModule == null) {
        throw new IllegalStateException(
            RetrofitRestAdapterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRetrofitRestAdapterComponent(this);
    }

    public Builder retrofitRestAdapterModule(RetrofitRestAdapterModule retrofitRestAdapterModule) {
      // A null module is rejected here with NullPointerException rather than at build time.
      this.retrofitRestAdapterModule = Preconditions.checkNotNull(retrofitRestAdapterModule);
      return this;
    }
  }
}
