/*
 * Provides the MutableStateFlow carrying ConversationState, delegating creation to SDKModule under
 * singleton scope metadata.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.state.ConversationState;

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
public final class SDKModule_ProvidesConversationStateFlowFactory implements Factory<MutableStateFlow<ConversationState>> {
  private final SDKModule module;

  public SDKModule_ProvidesConversationStateFlowFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<ConversationState> get() {
    // Writers and readers of conversation state only see each other's updates when they hold the
    // same flow, and this factory does not guarantee that by itself because it stores nothing.
    return providesConversationStateFlow(module);
  }

  public static SDKModule_ProvidesConversationStateFlowFactory create(SDKModule module) {
    return new SDKModule_ProvidesConversationStateFlowFactory(module);
  }

  public static MutableStateFlow<ConversationState> providesConversationStateFlow(SDKModule instance) {
    // Only the flow reference is null-checked, not its current state value.
    return Preconditions.checkNotNullFromProvides(instance.providesConversationStateFlow());
  }
}
