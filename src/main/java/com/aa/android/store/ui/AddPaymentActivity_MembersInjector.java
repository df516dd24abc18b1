/*
 * A Dagger members injector for AddPaymentActivity. It keeps one provider for a
 * ViewModelProvider.Factory and one for EventUtils. When injectMembers runs, it takes one value
 * from each provider and hands it to AmericanActivity_MembersInjector, so only the fields that
 * AmericanActivity exposes through that injector are set.
 */
package com.aa.android.store.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentActivity_MembersInjector implements MembersInjector<AddPaymentActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public AddPaymentActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  public static MembersInjector<AddPaymentActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new AddPaymentActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider);}

  @Override
  public void injectMembers(AddPaymentActivity instance) {
    // Values come from the providers on each injectMembers call, not in the constructor, so each
    // activity instance gets whatever its binding yields at injection time.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
  }
}
