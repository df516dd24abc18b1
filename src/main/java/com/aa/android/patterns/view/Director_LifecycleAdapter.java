/*
 * Forwards lifecycle events from the androidx lifecycle dispatch to Director.onLifecycleEvent.
 */
package com.aa.android.patterns.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Director_LifecycleAdapter implements GeneratedAdapter {

    final Director mReceiver;

    Director_LifecycleAdapter(Director receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only the ON_ANY pass forwards. When a logger is given, it must approve the call first,
        // and other passes do nothing.
        if (onAny) {
            if (!hasLogger || logger.approveCall("onLifecycleEvent", 4)) {
                mReceiver.onLifecycleEvent(owner, event);
            }
            return;
        }
    }
}
