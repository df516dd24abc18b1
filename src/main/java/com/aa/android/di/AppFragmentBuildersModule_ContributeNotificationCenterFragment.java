/*
 * Declares the injection subcomponent for NotificationCenterFragment and registers its builder as
 * the injector factory dagger.android picks when that fragment asks to be injected.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.notificationcenter.v2.view.NotificationCenterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeNotificationCenterFragment {
   private AppFragmentBuildersModule_ContributeNotificationCenterFragment() {
   }

   /**
    * Dagger rejects two entries with the same map key, so no other module in the same component
    * may bind NotificationCenterFragment.class again.
    */
   @Binds
   @IntoMap
   @FragmentKey(NotificationCenterFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationCenterFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface NotificationCenterFragmentSubcomponent extends AndroidInjector<NotificationCenterFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<NotificationCenterFragment> {
      }
   }
}
