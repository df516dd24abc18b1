/*
 * Fills the viewModelFactory field of a ReadyToFlyPassengerVaccineFragment. The constructor or
 * create stores a Provider of ViewModelProvider.Factory, and injectMembers takes one factory from
 * it and writes it through the static injectViewModelFactory.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToFlyPassengerVaccineFragment_MembersInjector implements MembersInjector<ReadyToFlyPassengerVaccineFragment> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToFlyPassengerVaccineFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToFlyPassengerVaccineFragment instance) {
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   /**
    * create only wraps the provider and fetches nothing. The first get happens when injectMembers
    * runs.
    */
   public static MembersInjector<ReadyToFlyPassengerVaccineFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToFlyPassengerVaccineFragment_MembersInjector(viewModelFactoryProvider);
   }

   public static void injectViewModelFactory(ReadyToFlyPassengerVaccineFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
