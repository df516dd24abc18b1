/*
 * Fills AccountActivity's injected fields. It keeps one provider for the view-model factory and
 * one for EventUtils, and injectMembers passes one value from each to
 * AmericanActivity_MembersInjector, which sets the fields that the superclass declares.
 */
package com.aa.android.account.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public AccountActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new AccountActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
  }

  /**
   * Calls get on each provider every time it runs. It must run before onCreate, which builds view
   * models from viewModelFactory.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
