/*
 * Supplies RebookApi to the Dagger graph by calling provideRebookApi on the stored ServiceModule.
 * Every get call asks the module again. A null return throws NullPointerException with a fixed
 * message.
 */
package com.aa.android.modules;

import com.aa.android.dr.network.api.RebookApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideRebookApiFactory implements Factory<RebookApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideRebookApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public RebookApi get() {
    return Preconditions.checkNotNull(
        module.provideRebookApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideRebookApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideRebookApiFactory(module);
  }

  /**
   * Same null-checked provider call on a module the caller supplies.
   */
  public static RebookApi proxyProvideRebookApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRebookApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
