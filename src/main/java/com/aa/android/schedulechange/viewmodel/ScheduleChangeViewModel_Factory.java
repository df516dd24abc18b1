/*
 * Builds ScheduleChangeViewModel instances for Dagger from a ScheduleChangeRepository provider.
 * get() delegates to provideInstance, which asks the provider for a repository on every call and
 * constructs a new view model with it, while newScheduleChangeViewModel builds one from a
 * repository the caller already holds.
 */
package com.aa.android.schedulechange.viewmodel;

import com.aa.android.schedulechange.data.ScheduleChangeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleChangeViewModel_Factory implements Factory<ScheduleChangeViewModel> {
  private final Provider<ScheduleChangeRepository> scheduleChangeRepositoryProvider;

  public ScheduleChangeViewModel_Factory(
      Provider<ScheduleChangeRepository> scheduleChangeRepositoryProvider) {
    this.scheduleChangeRepositoryProvider = scheduleChangeRepositoryProvider;
  }

  @Override
  public ScheduleChangeViewModel get() {
    return provideInstance(scheduleChangeRepositoryProvider);
  }

  public static ScheduleChangeViewModel_Factory create(
      Provider<ScheduleChangeRepository> scheduleChangeRepositoryProvider) {
    return new ScheduleChangeViewModel_Factory(scheduleChangeRepositoryProvider);
  }

  public static ScheduleChangeViewModel provideInstance(
      Provider<ScheduleChangeRepository> scheduleChangeRepositoryProvider) {
    // Nothing is cached here: two get() calls produce two view models, each with whatever
    // repository the provider returns at that moment.
    return new ScheduleChangeViewModel(scheduleChangeRepositoryProvider.get());
  }

  public static ScheduleChangeViewModel newScheduleChangeViewModel(
      ScheduleChangeRepository scheduleChangeRepository) {
    return new ScheduleChangeViewModel(scheduleChangeRepository);
  }
}
