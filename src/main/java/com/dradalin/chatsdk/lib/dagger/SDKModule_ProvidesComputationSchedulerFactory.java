/*
 * Exposes the computation Scheduler from SDKModule as a Dagger factory; get and the static helper
 * both end in one call to the module method per request.
 */
package com.dradalin.chatsdk.lib.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SDKModule_ProvidesComputationSchedulerFactory implements Factory<Scheduler> {
  private final SDKModule module;

  public SDKModule_ProvidesComputationSchedulerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesComputationScheduler(module);
  }

  public static SDKModule_ProvidesComputationSchedulerFactory create(SDKModule module) {
    return new SDKModule_ProvidesComputationSchedulerFactory(module);
  }

  public static Scheduler providesComputationScheduler(SDKModule instance) {
    // A null Scheduler from the module raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(instance.providesComputationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
