/*
 * Registers PurchaseEditFragment with dagger.android: a subcomponent declared here injects the
 * fragment, and its builder is mapped to the fragment's class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.store.ui.fragment.PurchaseEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributePurchaseEditFragment.PurchaseEditFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributePurchaseEditFragment {
   private AppFragmentBuildersModule_ContributePurchaseEditFragment() {
   }

   /**
    * When a PurchaseEditFragment is injected, dagger.android calls this entry's builder to create
    * the injector. With no entry, injection of that fragment fails.
    */
   @Binds
   @IntoMap
   @FragmentKey(PurchaseEditFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PurchaseEditFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface PurchaseEditFragmentSubcomponent extends AndroidInjector<PurchaseEditFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<PurchaseEditFragment> {
      }
   }
}
