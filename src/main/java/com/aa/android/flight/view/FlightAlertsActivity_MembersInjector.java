/*
 * Sets the injected fields of FlightAlertsActivity from three providers. injectMembers fills the
 * view model factory and event utils through the superclass's static inject helpers, then the
 * fragment injector through this class's own static helper. Each provider's get is called once per
 * injectMembers call. The superclass fields must be set before onCreate runs, because onCreate
 * reads viewModelFactory.
 */
package com.aa.android.flight.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FlightAlertsActivity_MembersInjector implements MembersInjector<FlightAlertsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Providers are only stored here; no value is requested from them until injectMembers runs.
   */
  public FlightAlertsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FlightAlertsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new FlightAlertsActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FlightAlertsActivity instance) {
    // The factory and event utils belong to AmericanActivity, so the superclass's injector helpers
    // set them.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the same package as
   * the activity.
   */
  public static void injectDispatchingAndroidInjector(FlightAlertsActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
