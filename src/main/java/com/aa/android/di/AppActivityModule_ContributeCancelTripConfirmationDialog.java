package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.managetrip.cancel.CancelTripConfirmationDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCancelTripConfirmationDialog(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CancelTripConfirmationDialog and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeCancelTripConfirmationDialog.CancelTripConfirmationDialogSubcomponent.class)
public abstract class AppActivityModule_ContributeCancelTripConfirmationDialog {
  private AppActivityModule_ContributeCancelTripConfirmationDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(CancelTripConfirmationDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CancelTripConfirmationDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface CancelTripConfirmationDialogSubcomponent extends AndroidInjector<CancelTripConfirmationDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CancelTripConfirmationDialog> {}
  }
}
