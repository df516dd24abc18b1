/*
 * Exposes the application Context held by SDKModule as a singleton-scoped binding; get() forwards
 * straight to the module and fails if the module returns null.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.content.Context;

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
public final class SDKModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final SDKModule module;

  public SDKModule_ProvidesApplicationContextFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The singleton scope is only recorded as metadata; this class does no caching itself, and
    // each get() invokes the module method.
    return providesApplicationContext(module);
  }

  public static SDKModule_ProvidesApplicationContextFactory create(SDKModule module) {
    return new SDKModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
