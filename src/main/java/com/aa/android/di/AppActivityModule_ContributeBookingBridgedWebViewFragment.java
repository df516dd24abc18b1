package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.booking.ui.BookingBridgedWebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBookingBridgedWebViewFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BookingBridgedWebViewFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeBookingBridgedWebViewFragment.BookingBridgedWebViewFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeBookingBridgedWebViewFragment {
  private AppActivityModule_ContributeBookingBridgedWebViewFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BookingBridgedWebViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BookingBridgedWebViewFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BookingBridgedWebViewFragmentSubcomponent extends AndroidInjector<BookingBridgedWebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BookingBridgedWebViewFragment> {}
  }
}
