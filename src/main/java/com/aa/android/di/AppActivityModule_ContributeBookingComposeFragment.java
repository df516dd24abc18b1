package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.booking.ui.BookingComposeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBookingComposeFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BookingComposeFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeBookingComposeFragment.BookingComposeFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeBookingComposeFragment {
  private AppActivityModule_ContributeBookingComposeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BookingComposeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BookingComposeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BookingComposeFragmentSubcomponent extends AndroidInjector<BookingComposeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BookingComposeFragment> {}
  }
}
