/*
 * Supplies ASAPP objects to Dagger by calling SDKModule.providesASAPP each time get runs,
 * rejecting a null result.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvidesASAPPFactory implements Factory<ASAPP> {
  private final SDKModule module;

  public SDKModule_ProvidesASAPPFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public ASAPP get() {
    return providesASAPP(module);
  }

  public static SDKModule_ProvidesASAPPFactory create(SDKModule module) {
    return new SDKModule_ProvidesASAPPFactory(module);
  }

  public static ASAPP providesASAPP(SDKModule instance) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(instance.providesASAPP(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
