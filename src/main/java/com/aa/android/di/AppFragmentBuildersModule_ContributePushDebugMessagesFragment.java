/*
 * Makes PushDebugMessagesFragment injectable by dagger.android by declaring one subcomponent for
 * it and binding that subcomponent's builder into the fragment injector factory map.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.notifications.view.PushDebugMessagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributePushDebugMessagesFragment.PushDebugMessagesFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributePushDebugMessagesFragment {
   private AppFragmentBuildersModule_ContributePushDebugMessagesFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(PushDebugMessagesFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PushDebugMessagesFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface PushDebugMessagesFragmentSubcomponent extends AndroidInjector<PushDebugMessagesFragment> {
      /**
       * An abstract class extending AndroidInjector.Builder, which supplies create, so callers
       * only hand over the fragment instance and the seeding and building happen inside.
       */
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<PushDebugMessagesFragment> {
      }
   }
}
