/*
 * Supplies the chat messages layout manager by delegating to SDKModule and rejecting a null
 * result. Its scope metadata is empty, so the binding is unscoped, and get() calls the module
 * method again on every request.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessagesViewCustomLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesASAPPChatMessagesViewCustomLayoutManagerFactory implements Factory<ASAPPChatMessagesViewCustomLayoutManager> {
  // Module instance whose provides method does the actual construction.
  private final SDKModule module;

  public SDKModule_ProvidesASAPPChatMessagesViewCustomLayoutManagerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public ASAPPChatMessagesViewCustomLayoutManager get() {
    return providesASAPPChatMessagesViewCustomLayoutManager(module);
  }

  public static SDKModule_ProvidesASAPPChatMessagesViewCustomLayoutManagerFactory create(
      SDKModule module) {
    return new SDKModule_ProvidesASAPPChatMessagesViewCustomLayoutManagerFactory(module);
  }

  public static ASAPPChatMessagesViewCustomLayoutManager providesASAPPChatMessagesViewCustomLayoutManager(
      SDKModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesASAPPChatMessagesViewCustomLayoutManager());
  }
}
