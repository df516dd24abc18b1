/*
 * Gives a BoardingPassPassengerSelectionActivity its view-model factory through the AActivity
 * injector's static setter, so the field filled is the one the activity inherits from that base.
 * The constructor and create only capture the provider; the lookup happens later, in
 * injectMembers.
 */
package com.aa.android.boardingpass.v2.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.compose_ui.ui.activity.AActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingPassPassengerSelectionActivity_MembersInjector implements MembersInjector<BoardingPassPassengerSelectionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BoardingPassPassengerSelectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BoardingPassPassengerSelectionActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BoardingPassPassengerSelectionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BoardingPassPassengerSelectionActivity instance) {
    // The provider is queried on each call, so injecting twice performs two lookups.
    AActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
