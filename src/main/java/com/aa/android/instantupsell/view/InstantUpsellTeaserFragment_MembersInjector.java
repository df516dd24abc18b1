/*
 * Dagger members injector that sets the instantUpsellComponent field of an
 * InstantUpsellTeaserFragment. injectMembers takes one component from the stored provider on each
 * call and passes it to the static injectInstantUpsellComponent. That method writes the field
 * directly, so the field must be non-private and reachable from this package.
 */
package com.aa.android.instantupsell.view;

import com.aa.android.instantupsell.dagger.InstantUpsellComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellTeaserFragment_MembersInjector implements MembersInjector<InstantUpsellTeaserFragment> {
  private final Provider<InstantUpsellComponent> instantUpsellComponentProvider;

  public InstantUpsellTeaserFragment_MembersInjector(
      Provider<InstantUpsellComponent> instantUpsellComponentProvider) {
    this.instantUpsellComponentProvider = instantUpsellComponentProvider;
  }

  public static MembersInjector<InstantUpsellTeaserFragment> create(
      Provider<InstantUpsellComponent> instantUpsellComponentProvider) {
    return new InstantUpsellTeaserFragment_MembersInjector(
        instantUpsellComponentProvider);
  }

  @Override
  public void injectMembers(InstantUpsellTeaserFragment instance) {
    // get() runs on every injection, so whether fragments share one component depends on the
    // provider's scope.
    injectInstantUpsellComponent(instance, instantUpsellComponentProvider.get());
  }

  public static void injectInstantUpsellComponent(InstantUpsellTeaserFragment instance,
      InstantUpsellComponent instantUpsellComponent) {
    instance.instantUpsellComponent = instantUpsellComponent;
  }
}
