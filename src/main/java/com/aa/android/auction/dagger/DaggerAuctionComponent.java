/*
 * Implements AuctionComponent with four inject methods whose bodies are empty, so calling them
 * leaves their targets unchanged. The component holds no state. builder() returns a Builder, and
 * both build() and create() go through the private constructor, which ignores the builder passed
 * to it.
 */
package com.aa.android.auction.dagger;

import com.aa.android.auction.api.AuctionRepository;
import com.aa.android.auction.bannerprovider.AuctionCalloutProvider;
import com.aa.android.auction.viewmodel.AuctionOfferViewModel;
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel;

public final class DaggerAuctionComponent implements AuctionComponent {
  private DaggerAuctionComponent(Builder builder) {

  }

  public static AuctionComponent.Builder builder() {
    return new Builder();
  }

  public static AuctionComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(AuctionRepository auctionRepository) {
  }

  @Override
  public void inject(AuctionCalloutProvider auctionBannerProvider) {
  }

  @Override
  public void inject(AuctionOfferViewModel auctionOfferViewModel) {
  }

  @Override
  public void inject(AuctionTutorialDialogViewModel auctionTutorialDialogViewModel) {
  }

  /**
   * Private, so outside code sees it only as the AuctionComponent.Builder returned by builder().
   */
  private static final class Builder implements AuctionComponent.Builder {
    @Override
    public AuctionComponent build() {
      return new DaggerAuctionComponent(this);
    }
  }
}
