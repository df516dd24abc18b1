/*
 * Creates the Storage binding from an Android Context and a Gson: get() resolves both providers
 * and passes them, with the module, to providesStorage, which calls SDKModule.providesStorage and
 * throws on a null result.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.content.Context;

import com.dradalin.chatsdk.repository.storage.Storage;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SDKModule_ProvidesStorageFactory implements Factory<Storage> {
  private final SDKModule module;

  /**
   * The Context is not held by the module here; this provider supplies it on each call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SDKModule_ProvidesStorageFactory(SDKModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Storage get() {
    return providesStorage(module, contextProvider.get(), gsonProvider.get());
  }

  public static SDKModule_ProvidesStorageFactory create(SDKModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SDKModule_ProvidesStorageFactory(module, contextProvider, gsonProvider);
  }

  /**
   * A null result or exception here surfaces in any binding that is wired to this Storage, such as
   * UserManager and MetricsManager in this package.
   */
  public static Storage providesStorage(SDKModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesStorage(context, gson));
  }
}
