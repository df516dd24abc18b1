/*
 * Dagger members injector that sets TerminalMapPresenter's two @Inject API fields from their
 * providers. The constructor only stores the providers, and no API object is obtained until
 * injectMembers runs. The static inject methods let generated code set a single field without
 * building an injector.
 */
package com.aa.android.travelinfo.viewmodel;

import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryCheckinApi;
import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryEligibilityApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalMapPresenter_MembersInjector implements MembersInjector<TerminalMapPresenter> {
  private final Provider<AdmiralClubMobileEntryEligibilityApi> mMemberShipServiceApiProvider;
  private final Provider<AdmiralClubMobileEntryCheckinApi> mMobileEntryCheckInServiceApiProvider;

  public TerminalMapPresenter_MembersInjector(Provider<AdmiralClubMobileEntryEligibilityApi> mMemberShipServiceApiProvider, Provider<AdmiralClubMobileEntryCheckinApi> mMobileEntryCheckInServiceApiProvider) {
    this.mMemberShipServiceApiProvider = mMemberShipServiceApiProvider;
    this.mMobileEntryCheckInServiceApiProvider = mMobileEntryCheckInServiceApiProvider;
  }

  public static MembersInjector<TerminalMapPresenter> create(Provider<AdmiralClubMobileEntryEligibilityApi> mMemberShipServiceApiProvider, Provider<AdmiralClubMobileEntryCheckinApi> mMobileEntryCheckInServiceApiProvider) {
    return new TerminalMapPresenter_MembersInjector(mMemberShipServiceApiProvider, mMobileEntryCheckInServiceApiProvider);
  }

  @Override
  public void injectMembers(TerminalMapPresenter instance) {
    // Each provider is asked for an instance at call time, the eligibility API first and then the
    // check-in API.
    injectMMemberShipServiceApi(instance, mMemberShipServiceApiProvider.get());
    injectMMobileEntryCheckInServiceApi(instance, mMobileEntryCheckInServiceApiProvider.get());
  }

  public static void injectMMemberShipServiceApi(TerminalMapPresenter instance, AdmiralClubMobileEntryEligibilityApi mMemberShipServiceApi) {
    // Direct assignment from this class depends on the field not being private and sitting in the
    // same package.
    instance.mMemberShipServiceApi = mMemberShipServiceApi;
  }

  public static void injectMMobileEntryCheckInServiceApi(TerminalMapPresenter instance, AdmiralClubMobileEntryCheckinApi mMobileEntryCheckInServiceApi) {
    instance.mMobileEntryCheckInServiceApi = mMobileEntryCheckInServiceApi;
  }
}
