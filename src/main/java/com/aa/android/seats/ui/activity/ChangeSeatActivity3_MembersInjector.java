/*
 * Fills the injectable fields of a ChangeSeatActivity3 that already exists, using four Dagger
 * providers. injectMembers sets the view-model factory and event utilities through the base
 * activity's injector. It then sets the payment manager and the fragment injector with this
 * class's static setters. Every provider is resolved once per injectMembers call.
 */
package com.aa.android.seats.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChangeSeatActivity3_MembersInjector implements MembersInjector<ChangeSeatActivity3> {
  /**
   * Only the base activity's setter receives this provider's value.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Storing the providers resolves nothing; values are requested only inside injectMembers.
   */
  public ChangeSeatActivity3_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChangeSeatActivity3> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<PaymentManager> mPaymentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ChangeSeatActivity3_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, mPaymentManagerProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChangeSeatActivity3 instance) {
    // Fields owned by the base activity are assigned first, through its own injector's setters.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writes the field directly, so the field must remain visible to this package. A caller building
   * the activity manually can pass any injector here.
   */
  public static void injectDispatchingAndroidInjector(ChangeSeatActivity3 instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMPaymentManager(ChangeSeatActivity3 instance,
      PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }
}
