/*
 * Sets up injection for PaymentReviewFragment through dagger.android by pairing the fragment's
 * class with the builder of a subcomponent made for it.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.store.ui.fragment.PaymentReviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributePaymentReviewFragment.PaymentReviewFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributePaymentReviewFragment {
   private AppFragmentBuildersModule_ContributePaymentReviewFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(PaymentReviewFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PaymentReviewFragmentSubcomponent.Builder builder);

   /**
    * Extending AndroidInjector gives this subcomponent its inject method. The seeded fragment
    * instance becomes a binding available within it.
    */
   @Subcomponent
   public interface PaymentReviewFragmentSubcomponent extends AndroidInjector<PaymentReviewFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<PaymentReviewFragment> {
      }
   }
}
