/*
 * Fills the viewModelFactory field of a ReadyToTravelHubFragment. The instance holds a Provider of
 * ViewModelProvider.Factory, and injectMembers forwards one factory from it to the static
 * injectViewModelFactory.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToTravelHubFragment_MembersInjector implements MembersInjector<ReadyToTravelHubFragment> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToTravelHubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToTravelHubFragment instance) {
      // A fresh get runs on each injection. With an unscoped provider, each fragment may receive
      // its own factory.
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<ReadyToTravelHubFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToTravelHubFragment_MembersInjector(viewModelFactoryProvider);
   }

   public static void injectViewModelFactory(ReadyToTravelHubFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
