/*
 * Dagger component that declares field-injection entry points for the repository, the callout
 * provider and the two view models. Its builder has only build(), so it takes no modules or bound
 * instances.
 */
package com.aa.android.auction.dagger;

import com.aa.android.auction.api.AuctionRepository;
import com.aa.android.auction.bannerprovider.AuctionCalloutProvider;
import com.aa.android.auction.viewmodel.AuctionOfferViewModel;
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

/** A Dagger component. */
@Component
public interface AuctionComponent {
   void inject(@NotNull AuctionRepository auctionRepository);

   void inject(@NotNull AuctionCalloutProvider auctionBannerProvider);

   void inject(@NotNull AuctionTutorialDialogViewModel auctionTutorialDialogViewModel);

   void inject(@NotNull AuctionOfferViewModel auctionOfferViewModel);

   @Component.Builder
   public interface Builder {
      @NotNull
      AuctionComponent build();
   }
}
