/*
 * Builds ReaccomRepository instances for Dagger: get() pulls a DataRequestManager and a
 * ReaccomServiceAPI from their providers and constructs a new repository on each call, so nothing
 * is cached here.
 */
package com.aa.android.dr.api;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaccomRepository_Factory implements Factory<ReaccomRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ReaccomServiceAPI> reaccomServiceAPIProvider;

  public ReaccomRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.reaccomServiceAPIProvider = reaccomServiceAPIProvider;
  }

  @Override
  public ReaccomRepository get() {
    return provideInstance(dataRequestManagerProvider, reaccomServiceAPIProvider);
  }

  /**
   * Wraps the two providers without calling them; dependencies are resolved only when get() runs.
   */
  public static ReaccomRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    return new ReaccomRepository_Factory(dataRequestManagerProvider, reaccomServiceAPIProvider);
  }

  /**
   * Constructs the repository directly from dependencies that are already resolved, bypassing the
   * providers.
   */
  public static ReaccomRepository newReaccomRepository(DataRequestManager dataRequestManager,
      ReaccomServiceAPI reaccomServiceAPI) {
    return new ReaccomRepository(dataRequestManager, reaccomServiceAPI);
  }

  /**
   * Used by get(); calls each provider once per repository, so the provider's own scoping decides
   * whether instances are shared.
   */
  public static ReaccomRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ReaccomServiceAPI> reaccomServiceAPIProvider) {
    return new ReaccomRepository(dataRequestManagerProvider.get(), reaccomServiceAPIProvider.get());
  }
}
