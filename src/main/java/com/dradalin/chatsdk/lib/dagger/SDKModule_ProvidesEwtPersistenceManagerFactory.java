/*
 * Builds the EwtPersistenceManager from an application Context via SDKModule, under singleton
 * scope metadata.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.content.Context;

import com.dradalin.chatsdk.persistence.EwtPersistenceManager;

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
public final class SDKModule_ProvidesEwtPersistenceManagerFactory implements Factory<EwtPersistenceManager> {
  private final SDKModule module;

  // The Context provider is read only inside get(), so the Context is looked up when the manager
  // is created, not when the factory is built.
  private final Provider<Context> contextProvider;

  public SDKModule_ProvidesEwtPersistenceManagerFactory(SDKModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EwtPersistenceManager get() {
    // One provider lookup and one module call happen per get(); nothing is remembered here between
    // calls.
    return providesEwtPersistenceManager(module, contextProvider.get());
  }

  public static SDKModule_ProvidesEwtPersistenceManagerFactory create(SDKModule module,
      Provider<Context> contextProvider) {
    return new SDKModule_ProvidesEwtPersistenceManagerFactory(module, contextProvider);
  }

  public static EwtPersistenceManager providesEwtPersistenceManager(SDKModule instance,
      Context context) {
    // A null from the module surfaces as a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providesEwtPersistenceManager(context));
  }
}
