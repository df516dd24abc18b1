/*
 * Routes lifecycle events to MaintenanceMessagesInjector, passing the owner: ON_START calls
 * onStarted, ON_STOP calls onStop and ON_DESTROY calls onDestroyed. Other events and the catch-all
 * pass are ignored. A null logger lets every matching call through; otherwise approveCall gates
 * each one.
 */
package com.aa.android.util.injector;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MaintenanceMessagesInjector_LifecycleAdapter implements GeneratedAdapter {
  final MaintenanceMessagesInjector mReceiver;

  MaintenanceMessagesInjector_LifecycleAdapter(MaintenanceMessagesInjector receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The receiver has no catch-all method, so the onAny pass returns at once and only the
    // per-event pass dispatches.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStarted", 2)) {
        mReceiver.onStarted(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 2)) {
        mReceiver.onStop(owner);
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
