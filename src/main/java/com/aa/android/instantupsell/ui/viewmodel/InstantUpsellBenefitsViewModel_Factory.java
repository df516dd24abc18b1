/*
 * Supplies InstantUpsellBenefitsViewModel instances for Dagger with no dependencies. get delegates
 * to provideInstance, which builds a new view model on each call, while create always hands back
 * one shared factory.
 */
package com.aa.android.instantupsell.ui.viewmodel;

import dagger.internal.Factory;

public final class InstantUpsellBenefitsViewModel_Factory implements Factory<InstantUpsellBenefitsViewModel> {
  @Override
  public InstantUpsellBenefitsViewModel get() {
    return provideInstance();
  }

  public static InstantUpsellBenefitsViewModel_Factory create() {
    return InstantUpsellBenefitsViewModel_Factory.InstanceHolder.INSTANCE;
  }

  public static InstantUpsellBenefitsViewModel newInstantUpsellBenefitsViewModel() {
    return new InstantUpsellBenefitsViewModel() ;
  }

  public static InstantUpsellBenefitsViewModel provideInstance() {
    return new InstantUpsellBenefitsViewModel();
  }

  /**
   * This nested holder lets the JVM build the single factory lazily, on the first read of INSTANCE
   * from create.
   */
  private static final class InstanceHolder {
    private static final InstantUpsellBenefitsViewModel_Factory INSTANCE = new InstantUpsellBenefitsViewModel_Factory();
  }
}
