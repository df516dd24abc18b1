/*
 * Fills the viewModelFactory field of a ReadyToTravelAttestationDisclosureFragment. It keeps a
 * Provider of ViewModelProvider.Factory, and on each injectMembers call it takes one factory from
 * that provider and hands it to the static injectViewModelFactory.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToTravelAttestationDisclosureFragment_MembersInjector implements MembersInjector<ReadyToTravelAttestationDisclosureFragment> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToTravelAttestationDisclosureFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToTravelAttestationDisclosureFragment instance) {
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<ReadyToTravelAttestationDisclosureFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToTravelAttestationDisclosureFragment_MembersInjector(viewModelFactoryProvider);
   }

   /**
    * This is a plain field assignment with no check. A later call replaces the earlier factory,
    * and null is accepted.
    */
   public static void injectViewModelFactory(ReadyToTravelAttestationDisclosureFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
