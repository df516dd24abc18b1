/*
 * Dagger factory for the FeatureToggleManager held by AppConfigModule. Each get or proxy call
 * reads the manager passed to the module's constructor, so every caller receives that same object.
 * A null manager causes a NullPointerException carrying the message below.
 */
package com.aa.android.appconfig.di;

import com.aa.android.toggles.FeatureToggleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideFeatureToggleManagerFactory implements Factory<FeatureToggleManager> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideFeatureToggleManagerFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public FeatureToggleManager get() {
    return Preconditions.checkNotNull(module.provideFeatureToggleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigModule_ProvideFeatureToggleManagerFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideFeatureToggleManagerFactory(module);
  }

  /**
   * A static form of get that takes the module as an argument, with the same null check.
   */
  public static FeatureToggleManager proxyProvideFeatureToggleManager(AppConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideFeatureToggleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
