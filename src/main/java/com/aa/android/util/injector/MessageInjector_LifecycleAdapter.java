/*
 * Forwards only ON_CREATE to MessageInjector.onCreate with the owner, and does nothing for every
 * other event and for the catch-all pass.
 */
package com.aa.android.util.injector;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MessageInjector_LifecycleAdapter implements GeneratedAdapter {
  final MessageInjector mReceiver;

  MessageInjector_LifecycleAdapter(MessageInjector receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    // With a logger, approveCall must allow the call first; without one, onCreate runs directly.
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 2)) {
        mReceiver.onCreate(owner);
      }
      return;
    }
  }
}
