/*
 * Supplies a DynamicReaccomRepository that DataModule assembles from a DynamicReaccomAPI and a
 * Moshi instance. get() routes through provideInstance, which resolves both providers and gives
 * the results to proxyProvideDynamicReaccomRepository for the module call and a null check. No
 * repository is cached here, so every get() resolves both dependencies and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.android.drv2.api.DynamicReaccomAPI;
import com.aa.android.drv2.repository.DynamicReaccomRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDynamicReaccomRepositoryFactory implements Factory<DynamicReaccomRepository> {
  private final DataModule module;

  private final Provider<DynamicReaccomAPI> reaccomServiceAPIProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideDynamicReaccomRepositoryFactory(DataModule module,
      Provider<DynamicReaccomAPI> reaccomServiceAPIProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.reaccomServiceAPIProvider = reaccomServiceAPIProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DynamicReaccomRepository get() {
    return provideInstance(module, reaccomServiceAPIProvider, moshiProvider);
  }

  public static DataModule_ProvideDynamicReaccomRepositoryFactory create(DataModule module,
      Provider<DynamicReaccomAPI> reaccomServiceAPIProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideDynamicReaccomRepositoryFactory(module, reaccomServiceAPIProvider, moshiProvider);
  }

  public static DynamicReaccomRepository provideInstance(DataModule module,
      Provider<DynamicReaccomAPI> reaccomServiceAPIProvider, Provider<Moshi> moshiProvider) {
    // Arguments evaluate left to right, so the DynamicReaccomAPI is resolved before Moshi. If
    // either provider throws, the repository is not built.
    return proxyProvideDynamicReaccomRepository(module, reaccomServiceAPIProvider.get(), moshiProvider.get());
  }

  public static DynamicReaccomRepository proxyProvideDynamicReaccomRepository(DataModule instance,
      DynamicReaccomAPI reaccomServiceAPI, Moshi moshi) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDynamicReaccomRepository(reaccomServiceAPI, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
