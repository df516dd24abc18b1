/*
 * Fills the viewModelFactory field of a VaccineInfoBottomSheet. The instance holds a Provider of
 * ViewModelProvider.Factory, and injectMembers takes one factory from it and writes it through the
 * static injectViewModelFactory.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaccineInfoBottomSheet_MembersInjector implements MembersInjector<VaccineInfoBottomSheet> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public VaccineInfoBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(VaccineInfoBottomSheet instance) {
      // get runs on every call. Injecting the same sheet twice replaces the first factory with the
      // second.
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<VaccineInfoBottomSheet> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new VaccineInfoBottomSheet_MembersInjector(viewModelFactoryProvider);
   }

   public static void injectViewModelFactory(VaccineInfoBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
