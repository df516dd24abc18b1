/*
 * Injects a BoardingPassBaseActivity's view model factory and event utilities through the
 * AmericanActivity injector's static setters. The providers are kept from construction, and each
 * injectMembers call reads a fresh value from both with get(). create is a static factory that
 * does the same as the constructor.
 */
package com.aa.android.boardingpass.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingPassBaseActivity_MembersInjector implements MembersInjector<BoardingPassBaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public BoardingPassBaseActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<BoardingPassBaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new BoardingPassBaseActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  @Override
  public void injectMembers(BoardingPassBaseActivity instance) {
    // The factory is injected first, then the event utilities; each call to get() asks its
    // provider for a value.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
