/*
 * Dagger factory for SameDayFlightChangeFlightCardViewModel backed by an OffersRepository
 * provider. get() routes through provideInstance, which fetches a repository from the provider and
 * builds a new view model on every call; newSameDayFlightChangeFlightCardViewModel skips the
 * provider for callers that already hold a repository.
 */
package com.aa.android.sdfc;

import com.aa.data2.manage.OffersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameDayFlightChangeFlightCardViewModel_Factory implements Factory<SameDayFlightChangeFlightCardViewModel> {
  private final Provider<OffersRepository> offersRepositoryProvider;

  public SameDayFlightChangeFlightCardViewModel_Factory(
      Provider<OffersRepository> offersRepositoryProvider) {
    this.offersRepositoryProvider = offersRepositoryProvider;
  }

  @Override
  public SameDayFlightChangeFlightCardViewModel get() {
    return provideInstance(offersRepositoryProvider);
  }

  public static SameDayFlightChangeFlightCardViewModel_Factory create(
      Provider<OffersRepository> offersRepositoryProvider) {
    return new SameDayFlightChangeFlightCardViewModel_Factory(offersRepositoryProvider);
  }

  public static SameDayFlightChangeFlightCardViewModel provideInstance(
      Provider<OffersRepository> offersRepositoryProvider) {
    // Each call constructs a separate view model with the repository the provider returns then; no
    // instance is kept.
    return new SameDayFlightChangeFlightCardViewModel(offersRepositoryProvider.get());
  }

  public static SameDayFlightChangeFlightCardViewModel newSameDayFlightChangeFlightCardViewModel(
      OffersRepository offersRepository) {
    return new SameDayFlightChangeFlightCardViewModel(offersRepository);
  }
}
