/*
 * Supplies EligibilityChecker to the Dagger graph by calling provideEligibiltyChecker on the held
 * ServiceModule. get keeps no result and asks the module on each call. Both get and the static
 * proxy throw NullPointerException with a fixed message when the module returns null.
 */
package com.aa.android.modules;

import com.aa.android.international.util.EligibilityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideEligibiltyCheckerFactory
    implements Factory<EligibilityChecker> {
  private final ServiceModule module;

  public ServiceModule_ProvideEligibiltyCheckerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public EligibilityChecker get() {
    return Preconditions.checkNotNull(
        module.provideEligibiltyChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideEligibiltyCheckerFactory create(ServiceModule module) {
    return new ServiceModule_ProvideEligibiltyCheckerFactory(module);
  }

  /**
   * Same checked call as get, on a module supplied by the caller.
   */
  public static EligibilityChecker proxyProvideEligibiltyChecker(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEligibiltyChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
