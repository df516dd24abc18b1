/*
 * Registers a separate injector for PaymentReviewFragmentV2, keyed by its own class in the
 * fragment injector map. The V2 fragment therefore gets a subcomponent distinct from
 * PaymentReviewFragment's, and the two entries never collide.
 */
package com.aa.android.shopping.di;

import androidx.fragment.app.Fragment;

import com.aa.android.shopping.view.PaymentReviewFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PaymentFragmentBuildersModule_ContributePaymentReviewFragmentV2.PaymentReviewFragmentV2Subcomponent.class)
abstract public class PaymentFragmentBuildersModule_ContributePaymentReviewFragmentV2 {
  private PaymentFragmentBuildersModule_ContributePaymentReviewFragmentV2() {}

  @Binds
  @IntoMap
  @FragmentKey(PaymentReviewFragmentV2.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PaymentReviewFragmentV2Subcomponent.Builder builder);

  @Subcomponent
  public interface PaymentReviewFragmentV2Subcomponent extends AndroidInjector<PaymentReviewFragmentV2> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentReviewFragmentV2> {}
  }
}
