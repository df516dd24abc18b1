/*
 * Fills a MockRelevancySettingsActivity's injected members. injectMembers takes one value from
 * each of the three providers. It passes the view model factory and the event utilities to
 * AmericanActivity_MembersInjector, and assigns the fragment injector straight into the activity's
 * package-visible field. Every injectMembers call asks each provider again, so whether the values
 * are shared depends on the providers' scopes.
 */
package com.aa.android.tools.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MockRelevancySettingsActivity_MembersInjector
    implements MembersInjector<MockRelevancySettingsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers.
   */
  public MockRelevancySettingsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(MockRelevancySettingsActivity instance) {
    // The base activity's members are set before this activity's own field.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Same as the constructor, offered as a static factory.
   */
  public static MembersInjector<MockRelevancySettingsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider) {
    return new MockRelevancySettingsActivity_MembersInjector(
        viewModelFactoryProvider,
        eventUtilsProvider,
        mDispatchingAndroidInjectorProvider);
  }

  public static void injectMDispatchingAndroidInjector(MockRelevancySettingsActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    // Direct field assignment. The field must stay non-private for this to compile.
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }
}
