/*
 * Fills four injected fields of an existing PersistentNotificationService. injectMembers resolves
 * each provider once and writes each result through a static setter for that field. The static
 * inject methods can also be called on their own to set one field to a chosen value. The injector
 * holds only providers and keeps no reference to any service it has filled, so one injector can
 * fill many instances.
 */
package com.dradalin.chatsdk.push.service;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.push.PersistentNotificationManager;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Named qualifier listed here belongs to the MetricsManager dependency. It is the only
 * injected member below that carries a qualifier.
 */
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistentNotificationService_MembersInjector implements MembersInjector<PersistentNotificationService> {
  private final Provider<PersistentNotificationManager> persistentNotificationManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  public PersistentNotificationService_MembersInjector(
      Provider<PersistentNotificationManager> persistentNotificationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    this.persistentNotificationManagerProvider = persistentNotificationManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  // Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
  // this class.
  public static MembersInjector<PersistentNotificationService> create(
      Provider<PersistentNotificationManager> persistentNotificationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    return new PersistentNotificationService_MembersInjector(persistentNotificationManagerProvider, coroutineScopeProvider, activityLifecycleTrackerProvider, metricsManagerProvider);
  }

  @Override
  public void injectMembers(PersistentNotificationService instance) {
    // Fields are written one at a time in this order, and every provider is resolved again on each
    // call. A field read before this method finishes still holds whatever value it had before
    // injection.
    injectPersistentNotificationManager(instance, persistentNotificationManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    injectMetricsManager(instance, metricsManagerProvider.get());
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.push.service.PersistentNotificationService.persistentNotificationManager")
  public static void injectPersistentNotificationManager(PersistentNotificationService instance,
      PersistentNotificationManager persistentNotificationManager) {
    // This writes the field directly from another class, so the target field in
    // PersistentNotificationService cannot be private.
    instance.persistentNotificationManager = persistentNotificationManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.push.service.PersistentNotificationService.coroutineScope")
  public static void injectCoroutineScope(PersistentNotificationService instance,
      CoroutineScope coroutineScope) {
    // The scope is stored exactly as the provider returns it. Work the service launches on it
    // follows that scope's lifetime.
    instance.coroutineScope = coroutineScope;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.push.service.PersistentNotificationService.activityLifecycleTracker")
  public static void injectActivityLifecycleTracker(PersistentNotificationService instance,
      ActivityLifecycleTracker activityLifecycleTracker) {
    instance.activityLifecycleTracker = activityLifecycleTracker;
  }

  // The sdk-named MetricsManager binding belongs here. The Named annotation is metadata, so this
  // method accepts whatever MetricsManager it is handed.
  @InjectedFieldSignature("com.dradalin.chatsdk.push.service.PersistentNotificationService.metricsManager")
  @Named("sdk")
  public static void injectMetricsManager(PersistentNotificationService instance,
      MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }
}
