/*
 * Supplies the ASAPPChatInstead.PhoneDialer binding: get() calls the static providesPhoneDialer
 * with the held module, which returns SDKModule.providesPhoneDialer() after a non-null check.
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
public final class SDKModule_ProvidesPhoneDialerFactory implements Factory<ASAPPChatInstead.PhoneDialer> {
  private final SDKModule module;

  public SDKModule_ProvidesPhoneDialerFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public ASAPPChatInstead.PhoneDialer get() {
    return providesPhoneDialer(module);
  }

  public static SDKModule_ProvidesPhoneDialerFactory create(SDKModule module) {
    return new SDKModule_ProvidesPhoneDialerFactory(module);
  }

  /**
   * A null PhoneDialer from the module stops injection with an exception here, so null never
   * reaches the class being injected.
   */
  public static ASAPPChatInstead.PhoneDialer providesPhoneDialer(SDKModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneDialer());
  }
}
