/*
 * Bridges lifecycle dispatch to AmericanActivityInjector: in the catch-all pass, onAny receives
 * both the owner and the event. In the per-event pass nothing is called.
 */
package com.aa.android.util.injector;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AmericanActivityInjector_LifecycleAdapter implements GeneratedAdapter {
  final AmericanActivityInjector mReceiver;

  AmericanActivityInjector_LifecycleAdapter(AmericanActivityInjector receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // When a logger is present, onAny runs only if approveCall allows it, so a dispatch shared
    // with other adapters does not call it twice.
    if (onAny) {
      if (!hasLogger || logger.approveCall("onAny", 4)) {
        mReceiver.onAny(owner, event);
      }
      return;
    }
  }
}
