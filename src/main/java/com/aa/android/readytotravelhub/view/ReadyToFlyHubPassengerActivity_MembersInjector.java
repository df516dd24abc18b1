/*
 * Fills three fields of a ReadyToFlyHubPassengerActivity. injectMembers takes a
 * ViewModelProvider.Factory, an EventUtils and a DispatchingAndroidInjector<Fragment> from three
 * providers. It passes the first two to AmericanActivity_MembersInjector's static setters and
 * writes the third through its own injectDispatchingAndroidInjector. The dispatching injector
 * looks up fragment injector factories by class key, so it is what fragments shown in this
 * activity rely on for their own injection.
 */
package com.aa.android.readytotravelhub.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReadyToFlyHubPassengerActivity_MembersInjector implements MembersInjector<ReadyToFlyHubPassengerActivity> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
   private final Provider<EventUtils> eventUtilsProvider;
   /**
    * The field holds a provider rather than an injector, so nothing is fetched from it until
    * injectMembers runs.
    */
   private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

   public ReadyToFlyHubPassengerActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.eventUtilsProvider = eventUtilsProvider;
      this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
   }

   @Override
   public void injectMembers(ReadyToFlyHubPassengerActivity instance) {
      // The fields are written in this order: factory, EventUtils, then the dispatcher. An
      // exception from any get stops the writes that follow it, which would leave later fields
      // unset.
      AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
      AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
      injectDispatchingAndroidInjector(instance, this.dispatchingAndroidInjectorProvider.get());
   }

   public static MembersInjector<ReadyToFlyHubPassengerActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
      return new ReadyToFlyHubPassengerActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, dispatchingAndroidInjectorProvider);
   }

   /**
    * The method is static and public, like the AmericanActivity_MembersInjector setters called
    * above, so callers can set the field without building this injector. A null argument is stored
    * unchanged.
    */
   public static void injectDispatchingAndroidInjector(ReadyToFlyHubPassengerActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
      instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
   }
}
