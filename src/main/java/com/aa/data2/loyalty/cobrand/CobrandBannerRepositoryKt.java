/*
 * Holds a package-level helper that turns an EcmCard into the EcmBannerState that banner code
 * consumes.
 */
package com.aa.data2.loyalty.cobrand;

import com.aa.data2.entity.loyalty.EcmCard;
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState;

import org.jetbrains.annotations.NotNull;

public final class CobrandBannerRepositoryKt {
   @NotNull
   private static final String ECM_CACHE_KEY = "ecmCacheKey";

   /**
    * Header, subheader and button URL go through String.valueOf. The footer is passed unchanged,
    * and the fourth state field is always a fixed literal.
    */
   static final EcmBannerState toState(EcmCard card) {
      return new EcmBannerState(String.valueOf(card.getHeader()), String.valueOf(card.getSubheader()), card.getFooter(), "", String.valueOf(card.getButtonUrl()));
   }
}
