/*
 * Adapts the SDK's untyped init callback to typed hooks. onInitServiceComplete checks the
 * delivered service against the Class given at construction and passes the cast value to
 * onInitServiceSuccess. onInitServiceFailed wraps the request id and error into an
 * InFlightErrorException for onInitServiceFailure.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;

/**
 * Helper to decouple the required callback-style service initialization from the type of value
 * (api class) it provides.
 */
public abstract class InitServiceCallback<T> implements IInFlightCallback {

    private final Class<? extends T> type;

    protected InitServiceCallback(Class<? extends T> type) {
        this.type = type;
    }

    public final void onInitServiceComplete(Object service, String requestId) {
        // A null service also fails this check, so it is reported as a ClassCastException instead
        // of reaching the success hook.
        if (!type.isInstance(service)) {
            throw new ClassCastException("service object " + service + " is not an instance of " + type);
        }

        onInitServiceSuccess(requestId, type.cast(service));
    }

    public final void onInitServiceFailed(String requestId, InFlight.Error error) {
        onInitServiceFailure(new InFlightErrorException(requestId, error));
    }

    protected abstract void onInitServiceSuccess(String requestId, T service);

    protected abstract void onInitServiceFailure(InFlightErrorException requestId);
}
