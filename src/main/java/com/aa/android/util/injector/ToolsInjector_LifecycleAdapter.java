/*
 * Forwards ON_CREATE to onCreated and ON_DESTROY to onDestroyed on ToolsInjector, passing the
 * owner; other events and the catch-all pass do nothing.
 */
package com.aa.android.util.injector;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ToolsInjector_LifecycleAdapter implements GeneratedAdapter {
  final ToolsInjector mReceiver;

  ToolsInjector_LifecycleAdapter(ToolsInjector receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    // The name given to approveCall matches the receiver method, onCreated, not the event name.
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreated", 2)) {
        mReceiver.onCreated(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroyed", 2)) {
        mReceiver.onDestroyed(owner);
      }
      return;
    }
  }
}
