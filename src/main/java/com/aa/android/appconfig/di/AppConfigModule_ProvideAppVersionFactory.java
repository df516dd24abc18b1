/*
 * Dagger factory for the String bound with the qualifier "appVersion". Both get and the static
 * proxy read AppConfigModule.provideAppVersion on every call, and both throw a
 * NullPointerException carrying the given message if it returns null.
 */
package com.aa.android.appconfig.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideAppVersionFactory implements Factory<String> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideAppVersionFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigModule_ProvideAppVersionFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideAppVersionFactory(module);
  }

  /**
   * A static form of get that takes the module as an argument, with the same null check.
   */
  public static String proxyProvideAppVersion(AppConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
