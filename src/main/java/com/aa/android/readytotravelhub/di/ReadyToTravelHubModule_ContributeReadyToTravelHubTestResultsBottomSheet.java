/*
 * Registers an injector for ReadyToTravelHubTestResultsBottomSheet with dagger.android. The module
 * declares the subcomponent, and the @Binds @IntoMap method files that subcomponent's Builder
 * under the sheet's class key in the map of fragment injector factories. A
 * DispatchingAndroidInjector looks in that map when the sheet asks to be injected.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.fragment.ReadyToTravelHubTestResultsBottomSheet;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ReadyToTravelHubModule_ContributeReadyToTravelHubTestResultsBottomSheet.ReadyToTravelHubTestResultsBottomSheetSubcomponent.class
)
public abstract class ReadyToTravelHubModule_ContributeReadyToTravelHubTestResultsBottomSheet {
   /**
    * The constructor is private because the class only carries Dagger declarations and is never
    * instantiated.
    */
   private ReadyToTravelHubModule_ContributeReadyToTravelHubTestResultsBottomSheet() {
   }

   @Binds
   @IntoMap
   @FragmentKey(ReadyToTravelHubTestResultsBottomSheet.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToTravelHubTestResultsBottomSheetSubcomponent.Builder builder);

   @Subcomponent
   public interface ReadyToTravelHubTestResultsBottomSheetSubcomponent extends AndroidInjector<ReadyToTravelHubTestResultsBottomSheet> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<ReadyToTravelHubTestResultsBottomSheet> {
      }
   }
}
