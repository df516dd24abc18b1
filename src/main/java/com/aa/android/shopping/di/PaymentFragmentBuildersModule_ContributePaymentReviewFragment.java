/*
 * Declares a Dagger subcomponent that injects PaymentReviewFragment and registers its builder in
 * the fragment injector map under that class key. dagger.android's support injection looks up that
 * key to inject the fragment.
 */
package com.aa.android.shopping.di;

import androidx.fragment.app.Fragment;

import com.aa.android.shopping.view.PaymentReviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PaymentFragmentBuildersModule_ContributePaymentReviewFragment.PaymentReviewFragmentSubcomponent.class)
abstract public class PaymentFragmentBuildersModule_ContributePaymentReviewFragment {
  private PaymentFragmentBuildersModule_ContributePaymentReviewFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(PaymentReviewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PaymentReviewFragmentSubcomponent.Builder builder);

  /**
   * Lists no modules, so injection draws only on bindings the parent graph exposes.
   */
  @Subcomponent
  public interface PaymentReviewFragmentSubcomponent extends AndroidInjector<PaymentReviewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentReviewFragment> {}
  }
}
