/*
 * Builds the ChatInsteadPersistenceManager from a Context and a Storage, both pulled from
 * providers at the moment get() is called, and passes them to SDKModule. The binding is marked
 * singleton in its metadata, but this class keeps no cached result. Every get() therefore returns
 * whatever the module method produces for freshly fetched provider values.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.content.Context;

import com.dradalin.chatsdk.persistence.ChatInsteadPersistenceManager;
import com.dradalin.chatsdk.repository.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesChatInsteadPersistenceManagerFactory implements Factory<ChatInsteadPersistenceManager> {
  private final SDKModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Storage> storageProvider;

  public SDKModule_ProvidesChatInsteadPersistenceManagerFactory(SDKModule module,
      Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatInsteadPersistenceManager get() {
    // Context is requested before Storage because arguments are evaluated left to right, so a
    // failure in the context provider means storage is never requested.
    return providesChatInsteadPersistenceManager(module, contextProvider.get(), storageProvider.get());
  }

  public static SDKModule_ProvidesChatInsteadPersistenceManagerFactory create(SDKModule module,
      Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    return new SDKModule_ProvidesChatInsteadPersistenceManagerFactory(module, contextProvider, storageProvider);
  }

  public static ChatInsteadPersistenceManager providesChatInsteadPersistenceManager(SDKModule instance,
      Context context, Storage storage) {
    // Null results from the module are rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesChatInsteadPersistenceManager(context, storage));
  }
}
