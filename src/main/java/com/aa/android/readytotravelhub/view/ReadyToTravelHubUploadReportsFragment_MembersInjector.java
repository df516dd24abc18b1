/*
 * Fills the viewModelFactory field of a ReadyToTravelHubUploadReportsFragment. create or the
 * constructor stores a Provider of ViewModelProvider.Factory, and injectMembers takes one factory
 * from it and passes it to injectViewModelFactory.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyToTravelHubUploadReportsFragment_MembersInjector implements MembersInjector<ReadyToTravelHubUploadReportsFragment> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ReadyToTravelHubUploadReportsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
   public void injectMembers(ReadyToTravelHubUploadReportsFragment instance) {
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   public static MembersInjector<ReadyToTravelHubUploadReportsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ReadyToTravelHubUploadReportsFragment_MembersInjector(viewModelFactoryProvider);
   }

   /**
    * Because the method is static, it can set the field with no injector instance. The write is
    * unchecked, so null or a second factory simply replaces the current value.
    */
   public static void injectViewModelFactory(ReadyToTravelHubUploadReportsFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
