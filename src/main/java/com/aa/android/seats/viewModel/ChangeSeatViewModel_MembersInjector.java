/*
 * A Dagger MembersInjector that sets ChangeSeatViewModel's mSeatInventoriesApi field. It calls the
 * held Provider once per injectMembers call, so the Provider's own scoping decides whether
 * instances share one API.
 */
package com.aa.android.seats.viewModel;

import com.aa.android.network.api.SeatInventoriesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSeatViewModel_MembersInjector implements MembersInjector<ChangeSeatViewModel> {
  private final Provider<SeatInventoriesApi> mSeatInventoriesApiProvider;

  public ChangeSeatViewModel_MembersInjector(
      Provider<SeatInventoriesApi> mSeatInventoriesApiProvider) {
    this.mSeatInventoriesApiProvider = mSeatInventoriesApiProvider;
  }

  public static MembersInjector<ChangeSeatViewModel> create(
      Provider<SeatInventoriesApi> mSeatInventoriesApiProvider) {
    return new ChangeSeatViewModel_MembersInjector(mSeatInventoriesApiProvider);
  }

  @Override
  public void injectMembers(ChangeSeatViewModel instance) {
    injectMSeatInventoriesApi(instance, mSeatInventoriesApiProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private in ChangeSeatViewModel.
   */
  public static void injectMSeatInventoriesApi(
      ChangeSeatViewModel instance, SeatInventoriesApi mSeatInventoriesApi) {
    instance.mSeatInventoriesApi = mSeatInventoriesApi;
  }
}
