/*
 * Creates PendingMessagesStore instances for Dagger from a coroutine scope, a metrics manager and
 * a settings manager. Each get() pulls one value from every stored provider and passes them
 * through newInstance to the constructor. The class keeps no state beyond the three providers and
 * does not cache what it builds. The Named qualifier is listed as metadata only and plays no part
 * in the code here.
 */
package com.dradalin.chatsdk.repository.storage;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PendingMessagesStore_Factory implements Factory<PendingMessagesStore> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public PendingMessagesStore_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public PendingMessagesStore get() {
    return newInstance(coroutineScopeProvider.get(), metricsManagerProvider.get(), settingsManagerProvider.get());
  }

  public static PendingMessagesStore_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new PendingMessagesStore_Factory(coroutineScopeProvider, metricsManagerProvider, settingsManagerProvider);
  }

  /**
   * Static entry point that skips the providers, for a caller that already holds the three
   * resolved dependencies. Argument order matches the constructor's.
   */
  public static PendingMessagesStore newInstance(CoroutineScope coroutineScope,
      MetricsManager metricsManager, SettingsManager settingsManager) {
    return new PendingMessagesStore(coroutineScope, metricsManager, settingsManager);
  }
}
