/*
 * Dagger members injector for TravelingWithInfantActivity. injectMembers takes one view model
 * factory from its provider and sets it through the base activity's injector, which owns that
 * field. create is a static shortcut for the constructor and keeps no other state.
 */
package com.aa.android.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.compose_ui.ui.activity.AActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelingWithInfantActivity_MembersInjector implements MembersInjector<TravelingWithInfantActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TravelingWithInfantActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TravelingWithInfantActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TravelingWithInfantActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TravelingWithInfantActivity instance) {
    AActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
