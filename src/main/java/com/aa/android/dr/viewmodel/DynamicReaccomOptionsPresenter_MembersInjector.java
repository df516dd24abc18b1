/*
 * Dagger's members injector for the presenter. injectMembers asks the provider for an EventUtils
 * on each call and hands it to the static injectEventUtils, which writes the presenter's
 * package-visible field directly.
 */
package com.aa.android.dr.viewmodel;

import com.aa.android.event.EventUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of DynamicReaccomOptionsPresenter: sets its EventUtils field.
 */
public final class DynamicReaccomOptionsPresenter_MembersInjector implements MembersInjector<DynamicReaccomOptionsPresenter> {
  private final Provider<EventUtils> eventUtilsProvider;

  public DynamicReaccomOptionsPresenter_MembersInjector(Provider<EventUtils> eventUtilsProvider) {
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<DynamicReaccomOptionsPresenter> create(Provider<EventUtils> eventUtilsProvider) {
    return new DynamicReaccomOptionsPresenter_MembersInjector(eventUtilsProvider);
  }

  @Override
  public void injectMembers(DynamicReaccomOptionsPresenter instance) {
    injectEventUtils(instance, eventUtilsProvider.get());
  }

  /**
   * Needs the target field to be non-private and in this package, and it assigns the value without
   * any null check.
   */
  public static void injectEventUtils(DynamicReaccomOptionsPresenter instance, EventUtils eventUtils) {
    instance.eventUtils = eventUtils;
  }
}
