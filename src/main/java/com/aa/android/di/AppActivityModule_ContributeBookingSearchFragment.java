package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.booking.BookingSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBookingSearchFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BookingSearchFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeBookingSearchFragment.BookingSearchFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeBookingSearchFragment {
  private AppActivityModule_ContributeBookingSearchFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BookingSearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BookingSearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BookingSearchFragmentSubcomponent extends AndroidInjector<BookingSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BookingSearchFragment> {}
  }
}
