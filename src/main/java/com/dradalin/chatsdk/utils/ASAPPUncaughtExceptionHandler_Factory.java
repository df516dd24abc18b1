/*
 * Creates ASAPPUncaughtExceptionHandler objects for dependency injection from four providers: a
 * Log, a MetricsManager, a Store and an ActivityLifecycleTracker. Each get call asks every
 * provider for one value and passes the four values positionally to the handler's constructor
 * through newInstance. The static create method wraps a set of providers into a factory, and
 * newInstance builds a handler straight from ready values.
 */
package com.dradalin.chatsdk.utils;

import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.state.Store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ASAPPUncaughtExceptionHandler_Factory implements Factory<ASAPPUncaughtExceptionHandler> {
  private final Provider<Log> logProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<Store> stateStoreProvider;

  private final Provider<ActivityLifecycleTracker> lifecycleTrackerProvider;

  public ASAPPUncaughtExceptionHandler_Factory(Provider<Log> logProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<Store> stateStoreProvider,
      Provider<ActivityLifecycleTracker> lifecycleTrackerProvider) {
    this.logProvider = logProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
  }

  @Override
  public ASAPPUncaughtExceptionHandler get() {
    // Java evaluates these arguments left to right, so the Log is resolved before the
    // MetricsManager, Store and tracker, and any provider that throws stops the rest from being
    // resolved; a new handler is built on every call.
    return newInstance(logProvider.get(), metricsManagerProvider.get(), stateStoreProvider.get(), lifecycleTrackerProvider.get());
  }

  public static ASAPPUncaughtExceptionHandler_Factory create(Provider<Log> logProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<Store> stateStoreProvider,
      Provider<ActivityLifecycleTracker> lifecycleTrackerProvider) {
    return new ASAPPUncaughtExceptionHandler_Factory(logProvider, metricsManagerProvider, stateStoreProvider, lifecycleTrackerProvider);
  }

  public static ASAPPUncaughtExceptionHandler newInstance(Log log, MetricsManager metricsManager,
      Store stateStore, ActivityLifecycleTracker lifecycleTracker) {
    return new ASAPPUncaughtExceptionHandler(log, metricsManager, stateStore, lifecycleTracker);
  }
}
