/*
 * Fills two fields of a CoachingScreenActivity. injectMembers takes one ViewModelProvider.Factory
 * and one EventUtils from their providers. It then hands them to the static setters of
 * AmericanActivity_MembersInjector, which do the writes, so this class keeps no setter of its own.
 */
package com.aa.android.readytotravelhub.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachingScreenActivity_MembersInjector implements MembersInjector<CoachingScreenActivity> {
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
   private final Provider<EventUtils> eventUtilsProvider;

   public CoachingScreenActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.eventUtilsProvider = eventUtilsProvider;
   }

   @Override
   public void injectMembers(CoachingScreenActivity instance) {
      // The factory is fetched and written first, then EventUtils. Both get calls run on every
      // injection. If the first get throws, the EventUtils field is left unset.
      AmericanActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
      AmericanActivity_MembersInjector.injectEventUtils(instance, this.eventUtilsProvider.get());
   }

   public static MembersInjector<CoachingScreenActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider) {
      return new CoachingScreenActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);
   }
}
