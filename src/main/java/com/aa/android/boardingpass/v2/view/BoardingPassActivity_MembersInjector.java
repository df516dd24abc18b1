/*
 * Fills a BoardingPassActivity's injected fields by handing each dependency to the static setters
 * of the AmericanActivity injector, so the fields being set are the ones declared on that base
 * type. The two providers are captured at construction and queried on every injectMembers call.
 */
package com.aa.android.boardingpass.v2.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingPassActivity_MembersInjector implements MembersInjector<BoardingPassActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public BoardingPassActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<BoardingPassActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new BoardingPassActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  @Override
  public void injectMembers(BoardingPassActivity instance) {
    // The view-model factory is set before the event utilities. Each get() runs once per
    // injection, so whether instances are shared depends on how the providers are scoped.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
