/*
 * Registers an injector for VaccineInfoBottomSheet with dagger.android. The module lists the
 * subcomponent, and the map binding keys its Builder by the sheet's class.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.VaccineInfoBottomSheet;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ReadyToTravelHubModule_ContributeVaccineInfoBottomSheet.VaccineInfoBottomSheetSubcomponent.class
)
public abstract class ReadyToTravelHubModule_ContributeVaccineInfoBottomSheet {
   private ReadyToTravelHubModule_ContributeVaccineInfoBottomSheet() {
   }

   @Binds
   @IntoMap
   @FragmentKey(VaccineInfoBottomSheet.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VaccineInfoBottomSheetSubcomponent.Builder builder);

   @Subcomponent
   public interface VaccineInfoBottomSheetSubcomponent extends AndroidInjector<VaccineInfoBottomSheet> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<VaccineInfoBottomSheet> {
      }
   }
}
