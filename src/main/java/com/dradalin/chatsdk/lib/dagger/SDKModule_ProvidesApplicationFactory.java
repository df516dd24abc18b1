/*
 * Exposes the Application object from SDKModule under singleton-scope metadata, with a null check
 * on the module's return value.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesApplicationFactory implements Factory<Application> {
  private final SDKModule module;

  public SDKModule_ProvidesApplicationFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  // Static counterpart of the constructor, taking the same module.
  public static SDKModule_ProvidesApplicationFactory create(SDKModule module) {
    return new SDKModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(SDKModule instance) {
    // A null from providesApplication becomes a NullPointerException here instead of reaching the
    // classes that depend on Application.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
