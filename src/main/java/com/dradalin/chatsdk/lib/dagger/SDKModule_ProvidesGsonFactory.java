/*
 * Supplies the Gson binding of SDKModule through the Dagger Factory interface: get() hands the
 * held module to the static providesGson, which calls the module and rejects a null result.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SDKModule_ProvidesGsonFactory implements Factory<Gson> {
  private final SDKModule module;

  public SDKModule_ProvidesGsonFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static SDKModule_ProvidesGsonFactory create(SDKModule module) {
    return new SDKModule_ProvidesGsonFactory(module);
  }

  /**
   * Throws an exception rather than returning null when the module method yields null.
   */
  public static Gson providesGson(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
