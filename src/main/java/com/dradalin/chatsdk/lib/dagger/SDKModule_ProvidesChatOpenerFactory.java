/*
 * Supplies the ASAPPChatInstead.ChatOpener held or built by SDKModule as a singleton-scoped
 * binding with no inputs.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPChatInstead;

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
public final class SDKModule_ProvidesChatOpenerFactory implements Factory<ASAPPChatInstead.ChatOpener> {
  private final SDKModule module;

  public SDKModule_ProvidesChatOpenerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public ASAPPChatInstead.ChatOpener get() {
    // Delegates on every call; nothing is stored between calls.
    return providesChatOpener(module);
  }

  public static SDKModule_ProvidesChatOpenerFactory create(SDKModule module) {
    return new SDKModule_ProvidesChatOpenerFactory(module);
  }

  public static ASAPPChatInstead.ChatOpener providesChatOpener(SDKModule instance) {
    // If the module yields null, this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providesChatOpener());
  }
}
