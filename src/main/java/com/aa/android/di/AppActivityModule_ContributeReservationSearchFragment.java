package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.findtrip.view.ReservationSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeReservationSearchFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReservationSearchFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeReservationSearchFragment.ReservationSearchFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeReservationSearchFragment {
  private AppActivityModule_ContributeReservationSearchFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ReservationSearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReservationSearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReservationSearchFragmentSubcomponent extends AndroidInjector<ReservationSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReservationSearchFragment> {}
  }
}
