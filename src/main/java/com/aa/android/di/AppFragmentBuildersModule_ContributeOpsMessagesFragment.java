/*
 * Binds a dagger.android subcomponent for NotificationCenterMessagesFragment, putting its builder
 * into the fragment injector factory map under that fragment's class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.notificationcenter.view.NotificationCenterMessagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeOpsMessagesFragment.NotificationCenterMessagesFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeOpsMessagesFragment {
   private AppFragmentBuildersModule_ContributeOpsMessagesFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(NotificationCenterMessagesFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationCenterMessagesFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface NotificationCenterMessagesFragmentSubcomponent extends AndroidInjector<NotificationCenterMessagesFragment> {
      /**
       * Calling create on this builder with a fragment seeds that instance into the subcomponent
       * and builds it. The result then injects the fields of the same fragment.
       */
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<NotificationCenterMessagesFragment> {
      }
   }
}
