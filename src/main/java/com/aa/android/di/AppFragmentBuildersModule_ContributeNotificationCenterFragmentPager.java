/*
 * Makes NotificationCenterFragmentPager injectable by registering, through its builder, a
 * subcomponent built for each injected instance in the map of fragment injector factories.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.notificationcenter.view.NotificationCenterFragmentPager;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeNotificationCenterFragmentPager.NotificationCenterFragmentPagerSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeNotificationCenterFragmentPager {
   private AppFragmentBuildersModule_ContributeNotificationCenterFragmentPager() {
   }

   /**
    * The key is the exact class NotificationCenterFragmentPager. Lookup goes by the fragment's
    * runtime class, so a subclass would need its own entry to be injected.
    */
   @Binds
   @IntoMap
   @FragmentKey(NotificationCenterFragmentPager.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationCenterFragmentPagerSubcomponent.Builder builder);

   @Subcomponent
   public interface NotificationCenterFragmentPagerSubcomponent extends AndroidInjector<NotificationCenterFragmentPager> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<NotificationCenterFragmentPager> {
      }
   }
}
