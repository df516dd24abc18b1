/*
 * Dagger members injector for InstantUpsellUpgradeTripActivity. injectMembers fetches an
 * InstantUpsellComponent from the stored provider and assigns it to the activity's
 * instantUpsellComponent field through the static helper. The helper can also be called directly
 * with a component the caller already holds, skipping the provider.
 */
package com.aa.android.instantupsell.view;

import com.aa.android.instantupsell.dagger.InstantUpsellComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellUpgradeTripActivity_MembersInjector implements MembersInjector<InstantUpsellUpgradeTripActivity> {
  private final Provider<InstantUpsellComponent> instantUpsellComponentProvider;

  public InstantUpsellUpgradeTripActivity_MembersInjector(
      Provider<InstantUpsellComponent> instantUpsellComponentProvider) {
    this.instantUpsellComponentProvider = instantUpsellComponentProvider;
  }

  public static MembersInjector<InstantUpsellUpgradeTripActivity> create(
      Provider<InstantUpsellComponent> instantUpsellComponentProvider) {
    return new InstantUpsellUpgradeTripActivity_MembersInjector(
        instantUpsellComponentProvider);
  }

  @Override
  public void injectMembers(InstantUpsellUpgradeTripActivity instance) {
    injectInstantUpsellComponent(instance, instantUpsellComponentProvider.get());
  }

  public static void injectInstantUpsellComponent(InstantUpsellUpgradeTripActivity instance,
      InstantUpsellComponent instantUpsellComponent) {
    // Plain field write with no null check, so a null component from the provider is stored as is.
    instance.instantUpsellComponent = instantUpsellComponent;
  }
}
