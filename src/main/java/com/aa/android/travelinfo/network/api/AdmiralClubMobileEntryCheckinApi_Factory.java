/*
 * Dagger factory for AdmiralClubMobileEntryCheckinApi: create() returns one shared stateless
 * INSTANCE, and each get() builds a new API object through its no-argument constructor.
 */
package com.aa.android.travelinfo.network.api;

import dagger.internal.Factory;

public final class AdmiralClubMobileEntryCheckinApi_Factory implements Factory<AdmiralClubMobileEntryCheckinApi> {
  private static final AdmiralClubMobileEntryCheckinApi_Factory INSTANCE = new AdmiralClubMobileEntryCheckinApi_Factory();

  @Override
  public AdmiralClubMobileEntryCheckinApi get() {
    return new AdmiralClubMobileEntryCheckinApi();
  }

  public static AdmiralClubMobileEntryCheckinApi_Factory create() {
    return INSTANCE;
  }
}
