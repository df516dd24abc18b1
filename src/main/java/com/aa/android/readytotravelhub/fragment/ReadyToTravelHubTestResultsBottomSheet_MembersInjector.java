/*
 * Fills the viewModelFactory field of a ReadyToTravelHubTestResultsBottomSheet. create wraps a
 * Provider of ViewModelProvider.Factory. On each call, injectMembers takes one factory from that
 * provider and passes it to the static injectViewModelFactory, which writes the field directly.
 */
package com.aa.android.readytotravelhub.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToTravelHubTestResultsBottomSheet_MembersInjector implements MembersInjector<ReadyToTravelHubTestResultsBottomSheet> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToTravelHubTestResultsBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToTravelHubTestResultsBottomSheet instance) {
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<ReadyToTravelHubTestResultsBottomSheet> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToTravelHubTestResultsBottomSheet_MembersInjector(viewModelFactoryProvider);
   }

   /**
    * Because this method is static, it can be called with any factory and no injector instance.
    * The assignment needs the field to be visible in this package, and a null argument is stored
    * as is.
    */
   public static void injectViewModelFactory(ReadyToTravelHubTestResultsBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
