/*
 * Wraps a failure from the Panasonic InFlight services with an optional service name and
 * InFlight.Error; either may be null, and the message is built from whichever are set.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;

public class InFlightErrorException extends Exception {

    private final String serviceName;
    private final InFlight.Error error;

    public InFlightErrorException(String serviceName) {
        this(serviceName, null);
    }

    public InFlightErrorException(InFlight.Error error) {
        this(null, error);
    }

    public InFlightErrorException(String serviceName, InFlight.Error error) {
        super(errorMessage(serviceName, error));
        this.serviceName = serviceName;
        this.error = error;
    }

    public String serviceName() {
        return serviceName;
    }

    public InFlight.Error error() {
        return error;
    }

    private static String errorMessage(String serviceName, InFlight.Error error) {
        // Example: "Seat" with an error gives "Seat: " plus the error's text; with no error it is
        // "Seat" alone; with neither it is an empty string.
        return (serviceName == null ? "" : serviceName + ((serviceName != null && error != null) ? ": " : "")) +
                (error == null ? "" : InFlight.Error.getErrorMessage(error));
    }
}
