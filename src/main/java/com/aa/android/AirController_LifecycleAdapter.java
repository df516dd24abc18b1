package com.aa.android;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

// A generated class to help us load the `AirController` lifecycle observer.
public class AirController_LifecycleAdapter implements GeneratedAdapter {
    // The actual instance of `AirController` that we'll want to pass the events to.
    final AirController mReceiver;

    /**
     * The receiver is fixed here, so every event this adapter dispatches goes to this one
     * `AirController` instance.
     */
    AirController_LifecycleAdapter(AirController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    // Called when an event occurs.
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        // Without a logger every call is approved.
        boolean hasLogger = logger != null;
        // ON_ANY calls have no handler in `AirController`, so they return at once and only the
        // specific events below are dispatched.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, `approveCall` returns false if this method was already called for
            // this event, so the handler runs at most once.
            if (!hasLogger || logger.approveCall("processOnCreate", 1)) {
                // Calls the actual `processOnCreate()` method
                mReceiver.processOnCreate();
            }
            // Each event maps to exactly one handler, so stop once it is handled.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("processOnStart", 1)) {
                mReceiver.processOnStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("processOnResume", 1)) {
                mReceiver.processOnResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("processOnPause", 1)) {
                mReceiver.processOnPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("processOnStop", 1)) {
                mReceiver.processOnStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("processOnDestroy", 1)) {
                mReceiver.processOnDestroy();
            }
            return;
        }
    }
}
