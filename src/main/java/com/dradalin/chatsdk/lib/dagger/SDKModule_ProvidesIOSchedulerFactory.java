/*
 * Hands out the IO Scheduler defined in SDKModule through Dagger's Factory interface, delegating
 * every get to the module method.
 */
package com.dradalin.chatsdk.lib.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SDKModule_ProvidesIOSchedulerFactory implements Factory<Scheduler> {
  private final SDKModule module;

  /**
   * Only the module is kept; the scheduler is fetched anew on every get.
   */
  public SDKModule_ProvidesIOSchedulerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesIOScheduler(module);
  }

  public static SDKModule_ProvidesIOSchedulerFactory create(SDKModule module) {
    return new SDKModule_ProvidesIOSchedulerFactory(module);
  }

  public static Scheduler providesIOScheduler(SDKModule instance) {
    // Throws NullPointerException with the given message when providesIOScheduler yields null.
    return Preconditions.checkNotNull(instance.providesIOScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
