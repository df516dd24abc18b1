/*
 * Dagger's members injector for ReconcileFlightPresenter. injectMembers reads the provider on each
 * call and passes the result to injectEventUtils, which writes the presenter's package-visible
 * field.
 */
package com.aa.android.dr.viewmodel;

import com.aa.android.event.EventUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of ReconcileFlightPresenter: sets its EventUtils field.
 */
public final class ReconcileFlightPresenter_MembersInjector implements MembersInjector<ReconcileFlightPresenter> {
  private final Provider<EventUtils> eventUtilsProvider;

  public ReconcileFlightPresenter_MembersInjector(Provider<EventUtils> eventUtilsProvider) {
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<ReconcileFlightPresenter> create(Provider<EventUtils> eventUtilsProvider) {
    return new ReconcileFlightPresenter_MembersInjector(eventUtilsProvider);
  }

  @Override
  public void injectMembers(ReconcileFlightPresenter instance) {
    injectEventUtils(instance, eventUtilsProvider.get());
  }

  /**
   * Assigns without a null check, so a null from the provider leaves onPostAnalytics returning
   * early.
   */
  public static void injectEventUtils(ReconcileFlightPresenter instance, EventUtils eventUtils) {
    instance.eventUtils = eventUtils;
  }
}
