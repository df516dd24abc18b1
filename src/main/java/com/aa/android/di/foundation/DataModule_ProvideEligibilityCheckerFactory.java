/*
 * Supplies an EligibilityChecker that DataModule constructs from a PrepaidBagsRepository. get()
 * passes the module and the repository provider to provideInstance, which resolves the repository
 * and hands it to proxyProvideEligibilityChecker for the module call and a null check. No checker
 * is kept, so each get() resolves the repository and calls provideEligibilityChecker again.
 */
package com.aa.android.di.foundation;

import com.aa.android.international.util.EligibilityChecker;
import com.aa.data2.ppb.PrepaidBagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEligibilityCheckerFactory implements Factory<EligibilityChecker> {
  private final DataModule module;

  /**
   * Held as a Provider so the repository is requested only when a checker is built, not when this
   * factory is created.
   */
  private final Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider;

  public DataModule_ProvideEligibilityCheckerFactory(DataModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    this.module = module;
    this.prepaidBagsRepositoryProvider = prepaidBagsRepositoryProvider;
  }

  @Override
  public EligibilityChecker get() {
    return provideInstance(module, prepaidBagsRepositoryProvider);
  }

  public static DataModule_ProvideEligibilityCheckerFactory create(DataModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    return new DataModule_ProvideEligibilityCheckerFactory(module, prepaidBagsRepositoryProvider);
  }

  public static EligibilityChecker provideInstance(DataModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    return proxyProvideEligibilityChecker(module, prepaidBagsRepositoryProvider.get());
  }

  public static EligibilityChecker proxyProvideEligibilityChecker(DataModule instance,
      PrepaidBagsRepository prepaidBagsRepository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEligibilityChecker(prepaidBagsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
