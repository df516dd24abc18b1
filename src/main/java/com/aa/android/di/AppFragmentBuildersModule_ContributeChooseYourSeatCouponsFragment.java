/*
 * Makes ChooseYourSeatCouponsFragment injectable through dagger.android. It declares a
 * subcomponent for the fragment and enters that subcomponent's builder into the map of fragment
 * injector factories.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.store.seatcoupon.ui.fragment.ChooseYourSeatCouponsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeChooseYourSeatCouponsFragment.ChooseYourSeatCouponsFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeChooseYourSeatCouponsFragment {
   private AppFragmentBuildersModule_ContributeChooseYourSeatCouponsFragment() {
   }

   /**
    * Adds the builder to the map under the ChooseYourSeatCouponsFragment key. Injection looks up a
    * fragment's own class in this map, so a fragment with no entry cannot be injected.
    */
   @Binds
   @IntoMap
   @FragmentKey(ChooseYourSeatCouponsFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChooseYourSeatCouponsFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface ChooseYourSeatCouponsFragmentSubcomponent extends AndroidInjector<ChooseYourSeatCouponsFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<ChooseYourSeatCouponsFragment> {
      }
   }
}
