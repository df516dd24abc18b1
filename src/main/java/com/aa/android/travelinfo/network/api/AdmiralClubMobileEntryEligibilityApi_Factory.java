/*
 * Dagger factory for AdmiralClubMobileEntryEligibilityApi: create() returns one shared stateless
 * INSTANCE, and each get() builds a fresh API object with the no-argument constructor.
 */
package com.aa.android.travelinfo.network.api;

import dagger.internal.Factory;

public final class AdmiralClubMobileEntryEligibilityApi_Factory implements Factory<AdmiralClubMobileEntryEligibilityApi> {
  private static final AdmiralClubMobileEntryEligibilityApi_Factory INSTANCE = new AdmiralClubMobileEntryEligibilityApi_Factory();

  @Override
  public AdmiralClubMobileEntryEligibilityApi get() {
    return new AdmiralClubMobileEntryEligibilityApi();
  }

  public static AdmiralClubMobileEntryEligibilityApi_Factory create() {
    return INSTANCE;
  }
}
