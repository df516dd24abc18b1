/*
 * Builds an OkHttpClient through SDKModule.providesHttpClient, which needs a SessionManager, a
 * SettingsManager and a ConfigManager. The factory keeps the module plus one provider per
 * dependency. get pulls a value from each provider and passes all three to the static
 * providesHttpClient, which also rejects a null client.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.repository.session.SessionManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.dradalin.chatsdk.requestmanager.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SDKModule_ProvidesHttpClientFactory implements Factory<OkHttpClient> {
  private final SDKModule module;

  /**
   * The three dependency providers are held unresolved; nothing is fetched until get is called.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public SDKModule_ProvidesHttpClientFactory(SDKModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are asked in argument order, session, then settings, then config, on every get; an
    // exception from one stops the later ones from being called, and no client is built.
    return providesHttpClient(module, sessionManagerProvider.get(), settingsManagerProvider.get(), configManagerProvider.get());
  }

  public static SDKModule_ProvidesHttpClientFactory create(SDKModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new SDKModule_ProvidesHttpClientFactory(module, sessionManagerProvider, settingsManagerProvider, configManagerProvider);
  }

  public static OkHttpClient providesHttpClient(SDKModule instance,
      SessionManager sessionManager, SettingsManager settingsManager,
      ConfigManager configManager) {
    return Preconditions.checkNotNull(instance.providesHttpClient(sessionManager, settingsManager, configManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
