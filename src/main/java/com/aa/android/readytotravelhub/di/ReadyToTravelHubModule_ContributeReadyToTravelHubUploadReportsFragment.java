/*
 * Registers an injector for ReadyToTravelHubUploadReportsFragment with dagger.android. The module
 * names the subcomponent, and the map binding below keys its Builder by the fragment's class.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ReadyToTravelHubModule_ContributeReadyToTravelHubUploadReportsFragment.ReadyToTravelHubUploadReportsFragmentSubcomponent.class
)
public abstract class ReadyToTravelHubModule_ContributeReadyToTravelHubUploadReportsFragment {
   private ReadyToTravelHubModule_ContributeReadyToTravelHubUploadReportsFragment() {
   }

   /**
    * The Builder can act as the AndroidInjector.Factory because AndroidInjector.Builder implements
    * that interface. Dagger rejects the map if a second binding uses the same class key.
    */
   @Binds
   @IntoMap
   @FragmentKey(ReadyToTravelHubUploadReportsFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToTravelHubUploadReportsFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface ReadyToTravelHubUploadReportsFragmentSubcomponent extends AndroidInjector<ReadyToTravelHubUploadReportsFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<ReadyToTravelHubUploadReportsFragment> {
      }
   }
}
