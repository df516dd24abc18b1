/*
 * Supplies PushManager objects by pairing a ChatRepository provider with a DispatcherProvider
 * provider. get() resolves both, in that order, and passes them to newInstance, which calls the
 * two-argument constructor.
 */
package com.dradalin.chatsdk.push;

import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is metadata only in this class. Each get() call still builds a new PushManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public PushManager_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PushManager get() {
    // Nothing is cached. A second get() resolves both providers again and returns a second,
    // separate PushManager.
    return newInstance(chatRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static PushManager_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PushManager_Factory(chatRepositoryProvider, dispatcherProvider);
  }

  public static PushManager newInstance(ChatRepository chatRepository,
      DispatcherProvider dispatcherProvider) {
    return new PushManager(chatRepository, dispatcherProvider);
  }
}
