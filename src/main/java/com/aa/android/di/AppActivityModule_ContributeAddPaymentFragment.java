/*
 * Module derived from contributeAddPaymentFragment. It binds the AddPaymentFragment subcomponent
 * builder into the androidx fragment injector map through the support @FragmentKey, not into the
 * activity map used by the activity modules.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.store.ui.fragment.AddPaymentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = AppActivityModule_ContributeAddPaymentFragment.AddPaymentFragmentSubcomponent.class
)
public abstract class AppActivityModule_ContributeAddPaymentFragment {
  private AppActivityModule_ContributeAddPaymentFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddPaymentFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AddPaymentFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AddPaymentFragmentSubcomponent extends AndroidInjector<AddPaymentFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddPaymentFragment> {}
  }
}
