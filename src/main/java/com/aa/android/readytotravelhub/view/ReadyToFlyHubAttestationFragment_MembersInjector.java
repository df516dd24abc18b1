/*
 * Fills the viewModelFactory field of a ReadyToFlyHubAttestationFragment. The instance holds a
 * Provider of ViewModelProvider.Factory, and injectMembers passes one factory from it to the
 * static injectViewModelFactory for the direct field write.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToFlyHubAttestationFragment_MembersInjector implements MembersInjector<ReadyToFlyHubAttestationFragment> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToFlyHubAttestationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToFlyHubAttestationFragment instance) {
      // get runs on every injection. Injecting the same fragment again overwrites its factory with
      // whatever the provider returns at that moment.
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<ReadyToFlyHubAttestationFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToFlyHubAttestationFragment_MembersInjector(viewModelFactoryProvider);
   }

   public static void injectViewModelFactory(ReadyToFlyHubAttestationFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
