/*
 * Supplies a DecommissionStore from AppModule.provideDecommissionStore, using only the
 * Application. A call to get() resolves the Application provider in provideInstance and passes it
 * to proxyProvideDecommissionStore. That method calls the module and throws NullPointerException
 * if null comes back. Each get() repeats this, because no instance is held.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.android.decommission.store.DecommissionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDecommissionStoreFactory implements Factory<DecommissionStore> {
  private final AppModule module;

  /**
   * This provider is resolved on every get(), not at construction.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDecommissionStoreFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DecommissionStore get() {
    return provideInstance(module, applicationProvider);
  }

  public static DecommissionStore provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideDecommissionStore(module, applicationProvider.get());
  }

  public static AppModule_ProvideDecommissionStoreFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDecommissionStoreFactory(module, applicationProvider);
  }

  public static DecommissionStore proxyProvideDecommissionStore(AppModule instance,
      Application application) {
    // A null from the module ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideDecommissionStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
