package com.aa.android.instantupsell.ui.viewmodel;

import com.aa.android.instantupsell.data.InstantUpsellRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantUpsell2ViewModel_Factory implements Factory<InstantUpsell2ViewModel> {
  private final Provider<InstantUpsellRepository> instantUpsellRepositoryProvider;

  public InstantUpsell2ViewModel_Factory(
      Provider<InstantUpsellRepository> instantUpsellRepositoryProvider) {
    this.instantUpsellRepositoryProvider = instantUpsellRepositoryProvider;
  }

  @Override
  public InstantUpsell2ViewModel get() {
    return newInstance(instantUpsellRepositoryProvider.get());
  }

  public static InstantUpsell2ViewModel_Factory create(
      Provider<InstantUpsellRepository> instantUpsellRepositoryProvider) {
    return new InstantUpsell2ViewModel_Factory(instantUpsellRepositoryProvider);
  }

  public static InstantUpsell2ViewModel newInstance(InstantUpsellRepository instantUpsellRepository) {
    return new InstantUpsell2ViewModel(instantUpsellRepository);
  }
}
