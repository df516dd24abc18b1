/*
 * Fills three fields of a ReadyToTravelHubActivity. It keeps providers for a
 * ViewModelProvider.Factory, an EventUtils and a DispatchingAndroidInjector<Fragment>. On each
 * injectMembers call it fetches one of each: the first two go through
 * AmericanActivity_MembersInjector's static setters, and the third goes through
 * injectDispatchingAndroidInjector in this class. Fragments in the activity can be injected only
 * once the dispatcher field is set, because the dispatcher resolves their injectors from the
 * class-keyed factory map.
 */
package com.aa.android.readytotravelhub.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReadyToTravelHubActivity_MembersInjector implements MembersInjector<ReadyToTravelHubActivity> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
   private final Provider<EventUtils> eventUtilsProvider;
   /**
    * Only this provider is specific to this injector. The other two feed setters that live in
    * AmericanActivity_MembersInjector.
    */
   private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

   public ReadyToTravelHubActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.eventUtilsProvider = eventUtilsProvider;
      this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
   }

   @Override
   public void injectMembers(ReadyToTravelHubActivity instance) {
      // The three writes happen in a fixed sequence, and each get runs once per call. If an
      // earlier get throws, the later fields stay unset.
      AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
      AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
      injectDispatchingAndroidInjector(instance, this.dispatchingAndroidInjectorProvider.get());
   }

   public static MembersInjector<ReadyToTravelHubActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
      return new ReadyToTravelHubActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, dispatchingAndroidInjectorProvider);
   }

   /**
    * The method is static, so it can be called with no instance of this injector. It writes the
    * field directly, which needs package visibility, and it stores null unchanged.
    */
   public static void injectDispatchingAndroidInjector(ReadyToTravelHubActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
      instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
   }
}
