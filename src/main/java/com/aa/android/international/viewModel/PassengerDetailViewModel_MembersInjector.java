/*
 * A Dagger members injector that fills PassengerDetailViewModel's eligibilityChecker field. create
 * builds it from a provider, and injectMembers takes one checker from that provider for each call.
 * It passes the checker to the static injectEligibilityChecker, which can also be called directly
 * with a ready instance.
 */
package com.aa.android.international.viewModel;

import com.aa.android.international.util.EligibilityChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassengerDetailViewModel_MembersInjector implements MembersInjector<PassengerDetailViewModel> {
  private final Provider<EligibilityChecker> eligibilityCheckerProvider;

  public PassengerDetailViewModel_MembersInjector(Provider<EligibilityChecker> eligibilityCheckerProvider) {
    this.eligibilityCheckerProvider = eligibilityCheckerProvider;
  }

  public static MembersInjector<PassengerDetailViewModel> create(
      Provider<EligibilityChecker> eligibilityCheckerProvider) {
    return new PassengerDetailViewModel_MembersInjector(eligibilityCheckerProvider);
  }

  @Override
  public void injectMembers(PassengerDetailViewModel instance) {
    // get() is called on every injection, so whether view models share one checker depends on how
    // the provider is bound.
    injectEligibilityChecker(instance, eligibilityCheckerProvider.get());
  }

  public static void injectEligibilityChecker(PassengerDetailViewModel instance,
      EligibilityChecker eligibilityChecker) {
    instance.eligibilityChecker = eligibilityChecker;
  }
}
