/*
 * Fills a BoardingPassProgressActivity's view model factory and event utils, implementing Dagger's
 * MembersInjector. injectMembers pulls a value from each provider on every call and delegates to
 * AmericanActivity_MembersInjector's static inject methods. The factory value is the one onCreate
 * passes to ViewModelProvider, so injection must happen before onCreate runs.
 */
package com.aa.android.boardingpass.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BoardingPassProgressActivity_MembersInjector
        implements MembersInjector<BoardingPassProgressActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<EventUtils> eventUtilsProvider;

  public BoardingPassProgressActivity_MembersInjector(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public void injectMembers(BoardingPassProgressActivity instance) {
    AmericanActivity_MembersInjector.injectViewModelFactory(instance,
            viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }

  /**
   * Static factory equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<BoardingPassProgressActivity> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<EventUtils> eventUtilsProvider) {
    return new BoardingPassProgressActivity_MembersInjector(viewModelFactoryProvider,
            eventUtilsProvider);
  }
}
