/*
 * Provides the MutableStateFlow that holds the current ASAPPConfig, obtained from SDKModule with
 * singleton scope metadata.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesConfigStateFlowFactory implements Factory<MutableStateFlow<ASAPPConfig>> {
  private final SDKModule module;

  public SDKModule_ProvidesConfigStateFlowFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<ASAPPConfig> get() {
    // Consumers share config state only if they receive the same flow instance; this class does
    // not cache, so each get() returns whatever the module method returns.
    return providesConfigStateFlow(module);
  }

  public static SDKModule_ProvidesConfigStateFlowFactory create(SDKModule module) {
    return new SDKModule_ProvidesConfigStateFlowFactory(module);
  }

  public static MutableStateFlow<ASAPPConfig> providesConfigStateFlow(SDKModule instance) {
    // Only the flow object itself must be non-null; the value it currently holds is not checked.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigStateFlow());
  }
}
