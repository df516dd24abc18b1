/*
 * Wires PurchaseEditFragment into dagger.android by declaring a module-less subcomponent for it
 * and mapping that subcomponent's builder under the PurchaseEditFragment class key among the
 * fragment injector factories.
 */
package com.aa.android.shopping.di;

import androidx.fragment.app.Fragment;

import com.aa.android.shopping.view.PurchaseEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PaymentFragmentBuildersModule_ContributePurchaseEditFragment.PurchaseEditFragmentSubcomponent.class)
abstract public class PaymentFragmentBuildersModule_ContributePurchaseEditFragment {
  private PaymentFragmentBuildersModule_ContributePurchaseEditFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(PurchaseEditFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PurchaseEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PurchaseEditFragmentSubcomponent extends AndroidInjector<PurchaseEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PurchaseEditFragment> {}
  }
}
