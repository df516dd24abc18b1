/*
 * Builds PrepaidBagsApiViewModel instances for Dagger from five providers: the prepaid bags
 * repository (passed as the eligibility repository), the resource repository, the server action
 * manager, the bags offer repository and the cache. create wraps the providers in a factory, get
 * delegates to provideInstance, which resolves each provider and calls the view model constructor,
 * and newPrepaidBagsApiViewModel does the same with objects already in hand. Every method keeps
 * the same argument order, which must match the constructor's.
 */
package com.aa.android.bags.ui.viewmodel;

import com.aa.android.bags.data.aaibm.BagsOfferRepository;
import com.aa.android.ui.american.serveractions.ServerActionManager;
import com.aa.cache2.CacheProvider;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.ppb.PrepaidBagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepaidBagsApiViewModel_Factory implements Factory<PrepaidBagsApiViewModel> {
  private final Provider<PrepaidBagsRepository> eligibilityRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<ServerActionManager> serverActionManagerProvider;

  private final Provider<BagsOfferRepository> bagsOfferRepositoryProvider;

  private final Provider<CacheProvider> cacheProvider;

  public PrepaidBagsApiViewModel_Factory(
      Provider<PrepaidBagsRepository> eligibilityRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider,
      Provider<BagsOfferRepository> bagsOfferRepositoryProvider,
      Provider<CacheProvider> cacheProvider) {
    this.eligibilityRepositoryProvider = eligibilityRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.serverActionManagerProvider = serverActionManagerProvider;
    this.bagsOfferRepositoryProvider = bagsOfferRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PrepaidBagsApiViewModel get() {
    // Providers are resolved afresh on every get, so each call builds a new view model from
    // whatever the providers return at that moment.
    return provideInstance(eligibilityRepositoryProvider, resourceRepositoryProvider, serverActionManagerProvider, bagsOfferRepositoryProvider, cacheProvider);
  }

  public static PrepaidBagsApiViewModel provideInstance(
      Provider<PrepaidBagsRepository> eligibilityRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider,
      Provider<BagsOfferRepository> bagsOfferRepositoryProvider,
      Provider<CacheProvider> cacheProvider) {
    // Java evaluates the arguments left to right, eligibility repository first and cache last; a
    // provider that throws stops construction before the view model exists.
    return new PrepaidBagsApiViewModel(eligibilityRepositoryProvider.get(), resourceRepositoryProvider.get(), serverActionManagerProvider.get(), bagsOfferRepositoryProvider.get(), cacheProvider.get());
  }

  public static PrepaidBagsApiViewModel_Factory create(
      Provider<PrepaidBagsRepository> eligibilityRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider,
      Provider<BagsOfferRepository> bagsOfferRepositoryProvider,
      Provider<CacheProvider> cacheProvider) {
    return new PrepaidBagsApiViewModel_Factory(eligibilityRepositoryProvider, resourceRepositoryProvider, serverActionManagerProvider, bagsOfferRepositoryProvider, cacheProvider);
  }

  /**
   * Bypasses the providers and hands the five given objects to the constructor unchanged, in the
   * same order as provideInstance.
   */
  public static PrepaidBagsApiViewModel newPrepaidBagsApiViewModel(
      PrepaidBagsRepository eligibilityRepository, ResourceRepository resourceRepository,
      ServerActionManager serverActionManager, BagsOfferRepository bagsOfferRepository,
      CacheProvider cacheProvider) {
    return new PrepaidBagsApiViewModel(eligibilityRepository, resourceRepository, serverActionManager, bagsOfferRepository, cacheProvider);
  }
}
