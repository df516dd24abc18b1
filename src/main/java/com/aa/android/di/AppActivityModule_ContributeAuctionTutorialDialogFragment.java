package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.auction.view.AuctionTutorialDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAuctionTutorialDialogFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AuctionTutorialDialogFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeAuctionTutorialDialogFragment.AuctionTutorialDialogFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeAuctionTutorialDialogFragment {
  private AppActivityModule_ContributeAuctionTutorialDialogFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AuctionTutorialDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AuctionTutorialDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AuctionTutorialDialogFragmentSubcomponent extends AndroidInjector<AuctionTutorialDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuctionTutorialDialogFragment> {}
  }
}
