/*
 * Hands the main Scheduler from SDKModule to Dagger, with get forwarding to a static helper that
 * calls providesMainScheduler.
 */
package com.dradalin.chatsdk.lib.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SDKModule_ProvidesMainSchedulerFactory implements Factory<Scheduler> {
  private final SDKModule module;

  public SDKModule_ProvidesMainSchedulerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesMainScheduler(module);
  }

  public static SDKModule_ProvidesMainSchedulerFactory create(SDKModule module) {
    return new SDKModule_ProvidesMainSchedulerFactory(module);
  }

  public static Scheduler providesMainScheduler(SDKModule instance) {
    // A null return from the module method becomes a NullPointerException carrying this message,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.providesMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
