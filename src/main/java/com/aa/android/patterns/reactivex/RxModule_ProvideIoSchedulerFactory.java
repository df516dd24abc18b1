/*
 * Supplies the Scheduler from RxModule.provideIoScheduler to the dependency graph, either through
 * an instance made by create() or through the static proxy method. Both paths reject a null
 * result.
 */
package com.aa.android.patterns.reactivex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RxModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final RxModule module;

  public RxModule_ProvideIoSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxModule_ProvideIoSchedulerFactory create(RxModule module) {
    return new RxModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoScheduler(RxModule instance) {
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
