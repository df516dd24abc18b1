/*
 * Supplies the Log binding: get() passes the stored module to providesLog, which calls
 * SDKModule.providesLog and checks that the result is not null.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.log.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks this binding as unscoped, unlike the Singleton factories beside it,
 * so each request may get a different Log.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SDKModule_ProvidesLogFactory implements Factory<Log> {
  private final SDKModule module;

  public SDKModule_ProvidesLogFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Log get() {
    return providesLog(module);
  }

  public static SDKModule_ProvidesLogFactory create(SDKModule module) {
    return new SDKModule_ProvidesLogFactory(module);
  }

  public static Log providesLog(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLog());
  }
}
