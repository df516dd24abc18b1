/*
 * Supplies ReaccomEligibilityApi to the Dagger graph by delegating to provideReaccomEligibilityAPI
 * on the ServiceModule given at construction. get caches nothing and calls the module every time.
 * If the module returns null, get and the static proxy each throw NullPointerException with a
 * fixed message.
 */
package com.aa.android.modules;

import com.aa.android.dr.api.ReaccomEligibilityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideReaccomEligibilityAPIFactory
    implements Factory<ReaccomEligibilityApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideReaccomEligibilityAPIFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ReaccomEligibilityApi get() {
    return Preconditions.checkNotNull(
        module.provideReaccomEligibilityAPI(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideReaccomEligibilityAPIFactory create(ServiceModule module) {
    return new ServiceModule_ProvideReaccomEligibilityAPIFactory(module);
  }

  /**
   * Checked provider call on a caller-supplied module, with no factory.
   */
  public static ReaccomEligibilityApi proxyProvideReaccomEligibilityAPI(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideReaccomEligibilityAPI(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
