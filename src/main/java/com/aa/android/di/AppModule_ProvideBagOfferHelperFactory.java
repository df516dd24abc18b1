/*
 * Supplies BagsOfferHelper for Dagger by handing a PrepaidBagsRepository and a BagsOfferRepository
 * to AppModule's provideBagOfferHelper. The providers are stored at construction but resolved only
 * inside provideInstance, so building this factory does not create either repository. get passes
 * the stored module and providers through provideInstance to proxyProvideBagOfferHelper.
 */
package com.aa.android.di;

import com.aa.android.bags.BagsOfferHelper;
import com.aa.android.bags.data.aaibm.BagsOfferRepository;
import com.aa.data2.ppb.PrepaidBagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBagOfferHelperFactory implements Factory<BagsOfferHelper> {
   private final AppModule module;

   /**
    * Yields the PrepaidBagsRepository passed as the first argument of provideBagOfferHelper.
    */
   private final Provider<PrepaidBagsRepository> bagsEligibilityRepositoryProvider;

   private final Provider<BagsOfferRepository> bagsOfferRepositoryProvider;

   public AppModule_ProvideBagOfferHelperFactory(AppModule module,
         Provider<PrepaidBagsRepository> bagsEligibilityRepositoryProvider,
         Provider<BagsOfferRepository> bagsOfferRepositoryProvider) {
      this.module = module;
      this.bagsEligibilityRepositoryProvider = bagsEligibilityRepositoryProvider;
      this.bagsOfferRepositoryProvider = bagsOfferRepositoryProvider;
   }

   @Override
   public BagsOfferHelper get() {
      return provideInstance(module, bagsEligibilityRepositoryProvider, bagsOfferRepositoryProvider);
   }

   public static AppModule_ProvideBagOfferHelperFactory create(AppModule module,
         Provider<PrepaidBagsRepository> bagsEligibilityRepositoryProvider,
         Provider<BagsOfferRepository> bagsOfferRepositoryProvider) {
      return new AppModule_ProvideBagOfferHelperFactory(module, bagsEligibilityRepositoryProvider, bagsOfferRepositoryProvider);
   }

   public static BagsOfferHelper provideInstance(AppModule module,
         Provider<PrepaidBagsRepository> bagsEligibilityRepositoryProvider,
         Provider<BagsOfferRepository> bagsOfferRepositoryProvider) {
      // Java evaluates arguments left to right, so on each call the PrepaidBagsRepository is
      // obtained before the BagsOfferRepository.
      return proxyProvideBagOfferHelper(module, bagsEligibilityRepositoryProvider.get(), bagsOfferRepositoryProvider.get());
   }

   public static BagsOfferHelper proxyProvideBagOfferHelper(AppModule instance,
         PrepaidBagsRepository bagsEligibilityRepository, BagsOfferRepository bagsOfferRepository) {
      // Throws a NullPointerException with this message if the module returns null, so a caller of
      // get never receives null.
      return Preconditions.checkNotNull(instance.provideBagOfferHelper(bagsEligibilityRepository, bagsOfferRepository), "Cannot return null from a non-@Nullable @Provides method");
   }
}
