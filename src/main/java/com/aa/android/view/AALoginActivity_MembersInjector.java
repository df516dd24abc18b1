/*
 * A Dagger members injector for AALoginActivity. It keeps one provider for a
 * ViewModelProvider.Factory and one for EventUtils. When injectMembers runs, it takes one value
 * from each provider and passes it to AmericanActivity_MembersInjector, so only the fields set
 * through that injector are filled.
 */
package com.aa.android.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AALoginActivity_MembersInjector implements MembersInjector<AALoginActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public AALoginActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<AALoginActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new AALoginActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);}

  @Override
  public void injectMembers(AALoginActivity instance) {
    // Values come from the providers on each injectMembers call, not in the constructor, so each
    // activity gets whatever its binding yields at that moment.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
