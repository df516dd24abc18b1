/*
 * Builds ScrubbingService objects for dependency injection: each get call pulls one
 * DispatcherProvider and one SettingsManager from the held providers and passes them to the
 * constructor through newInstance. The static create method wraps a pair of providers into a
 * factory, and newInstance lets wiring code build an instance directly from values it already has.
 */
package com.dradalin.chatsdk.service;

import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names Singleton, but get itself constructs a new ScrubbingService on every
 * call, so a single shared instance depends on the caller caching the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScrubbingService_Factory implements Factory<ScrubbingService> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ScrubbingService_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ScrubbingService get() {
    return newInstance(dispatcherProvider.get(), settingsManagerProvider.get());
  }

  public static ScrubbingService_Factory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ScrubbingService_Factory(dispatcherProvider, settingsManagerProvider);
  }

  public static ScrubbingService newInstance(DispatcherProvider dispatcherProvider,
      SettingsManager settingsManager) {
    return new ScrubbingService(dispatcherProvider, settingsManager);
  }
}
