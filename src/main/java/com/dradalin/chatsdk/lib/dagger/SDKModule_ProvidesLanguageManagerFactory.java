/*
 * Supplies the LanguageManager binding: get() delegates to SDKModule.providesLanguageManager and
 * checks that the result is not null.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.i18n.LanguageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; get() keeps no instance and calls the module on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SDKModule_ProvidesLanguageManagerFactory implements Factory<LanguageManager> {
  private final SDKModule module;

  public SDKModule_ProvidesLanguageManagerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public LanguageManager get() {
    return providesLanguageManager(module);
  }

  public static SDKModule_ProvidesLanguageManagerFactory create(SDKModule module) {
    return new SDKModule_ProvidesLanguageManagerFactory(module);
  }

  /**
   * Static, so a caller that already holds a module can skip the factory; a null result from the
   * module throws.
   */
  public static LanguageManager providesLanguageManager(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLanguageManager());
  }
}
