/*
 * Dagger members injector for AAdvantageAccountLoginActivity. It keeps three providers and, on
 * each injectMembers call, asks each provider for an instance and writes it into the activity. The
 * two fields declared by the AmericanActivity base are filled through that base class's own static
 * inject helpers, so their assignment logic stays in one place. The fragment injector is set
 * through this class's own static helper.
 */
package com.aa.android.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields and the activity's own fragment injector.
 */
public final class AAdvantageAccountLoginActivity_MembersInjector implements MembersInjector<AAdvantageAccountLoginActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public AAdvantageAccountLoginActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * Factory used by the dependency graph; it does the same as calling the constructor.
   */
  public static MembersInjector<AAdvantageAccountLoginActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new AAdvantageAccountLoginActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider,
        dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AAdvantageAccountLoginActivity instance) {
    // Base-class fields are set before the subclass field. The provider get() calls run on every
    // injection, so each provider's scoping decides whether the instance is new.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(AAdvantageAccountLoginActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
