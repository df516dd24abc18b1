/*
 * Builds ComponentViewFactory instances for Dagger from three providers: a chat repository, a Gson
 * and a metrics manager. get() pulls a value from each provider and passes them to newInstance,
 * which calls the constructor. create() is the static entry point used to wire the providers in.
 */
package com.dradalin.chatsdk.components;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ComponentViewFactory_Factory implements Factory<ComponentViewFactory> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MetricsManager> sdkMetricsManagerProvider;

  public ComponentViewFactory_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<MetricsManager> sdkMetricsManagerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.sdkMetricsManagerProvider = sdkMetricsManagerProvider;
  }

  @Override
  public ComponentViewFactory get() {
    // Builds a new object on every call. Any single-instance reuse has to come from whatever holds
    // this factory, because nothing here caches.
    return newInstance(chatRepositoryProvider.get(), gsonProvider.get(), sdkMetricsManagerProvider.get());
  }

  public static ComponentViewFactory_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<MetricsManager> sdkMetricsManagerProvider) {
    return new ComponentViewFactory_Factory(chatRepositoryProvider, gsonProvider, sdkMetricsManagerProvider);
  }

  public static ComponentViewFactory newInstance(ChatRepository chatRepository, Gson gson,
      MetricsManager sdkMetricsManager) {
    // Can also be called directly, without providers, when the three dependencies are already at
    // hand.
    return new ComponentViewFactory(chatRepository, gson, sdkMetricsManager);
  }
}
