/*
 * Builds the component that gives the InstantUpsellUpgradeViewModel and the InstantUpsellViewModel
 * their InstantUpsellService. A Builder takes an optional InstantUpsellModule and creates a
 * default one when none is given. The component keeps that module for its whole life. Each inject
 * call asks the module for a service through the provider factory's static proxy and passes it to
 * that view model's members injector. Nothing is cached here, so each injection receives whatever
 * the module returns at that moment.
 */
package com.aa.android.instantupsell.dagger;

import com.aa.android.instantupsell.api.InstantUpsellService;
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel;
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel_MembersInjector;
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel;
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerInstantUpsellComponent implements InstantUpsellComponent {
  /**
   * Set once in initialize from the builder; it is never null because build() supplies a default
   * module.
   */
  private InstantUpsellModule instantUpsellModule;

  private DaggerInstantUpsellComponent(Builder builder) {
    initialize(builder);
  }

  public static InstantUpsellComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() when no custom module is needed, so the default
   * InstantUpsellModule is used.
   */
  public static InstantUpsellComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.instantUpsellModule = builder.instantUpsellModule;
  }

  @Override
  public void inject(InstantUpsellService instantUpsellService) {
  }

  @Override
  public void inject(InstantUpsellUpgradeViewModel instantUpsellUpgradeViewModel) {
    injectInstantUpsellUpgradeViewModel(instantUpsellUpgradeViewModel);
  }

  @Override
  public void inject(InstantUpsellViewModel instantUpsellViewModel) {
    injectInstantUpsellViewModel(instantUpsellViewModel);
  }

  private InstantUpsellUpgradeViewModel injectInstantUpsellUpgradeViewModel(
      InstantUpsellUpgradeViewModel instance) {
    // The module is asked again on every injection, and a null result throws instead of being
    // injected.
    InstantUpsellUpgradeViewModel_MembersInjector.injectInstantUpsellService(instance,
        InstantUpsellModule_ProvideInstantUpsellServiceFactory.proxyProvideInstantUpsellService(instantUpsellModule));
    return instance;
  }

  private InstantUpsellViewModel injectInstantUpsellViewModel(InstantUpsellViewModel instance) {
    InstantUpsellViewModel_MembersInjector.injectInstantUpsellService(instance,
        InstantUpsellModule_ProvideInstantUpsellServiceFactory.proxyProvideInstantUpsellService(instantUpsellModule));
    return instance;
  }

  private static final class Builder implements InstantUpsellComponent.Builder {
    private InstantUpsellModule instantUpsellModule;

    private Builder() {
    }

    @Override
    public Builder instantUpsellModule(InstantUpsellModule instantUpsellModule) {
      // Rejects null at once, so this setter can never leave the builder holding a null module.
      this.instantUpsellModule = Preconditions.checkNotNull(instantUpsellModule);
      return this;
    }

    @Override
    public InstantUpsellComponent build() {
      // A default is created only when no module was supplied; a module passed in earlier is kept.
      if (instantUpsellModule == null) {
        this.instantUpsellModule = new InstantUpsellModule();
      }
      return new DaggerInstantUpsellComponent(this);
    }
  }
}
