/*
 * Relays androidx lifecycle events to a GlobalAlertInjector: callMethods forwards only ON_CREATE,
 * calling the receiver's onCreate with the owner.
 */
package com.aa.android.overlay.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GlobalAlertInjector_LifecycleAdapter implements GeneratedAdapter {
    final GlobalAlertInjector mReceiver;

    GlobalAlertInjector_LifecycleAdapter(GlobalAlertInjector global) {
        this.mReceiver = global;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged as onAny are skipped, since nothing here handles any-event callbacks.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the call always goes through; with one, approveCall decides whether
            // onCreate runs.
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                this.mReceiver.onCreate(owner);
            }
        }
    }
}
