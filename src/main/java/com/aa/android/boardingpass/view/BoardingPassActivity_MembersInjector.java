/*
 * Injects a BoardingPassActivity's view model factory and event utilities, passing each to the
 * shared AmericanActivity injector's static setters. The two providers are kept from construction,
 * and each injectMembers call asks both for a value with get(), so every activity gets whatever
 * they return at that moment. create is a static factory that does the same as the constructor.
 */
package com.aa.android.boardingpass.view;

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
    // The factory must be injected before onCreate, which builds the view model with it.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
