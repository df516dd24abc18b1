/*
 * Checked exception with a fixed message for a failed registration-id fetch.
 */
package com.aa.android.network.api;

public class GooglePlayRegistrationException extends Exception {
    public GooglePlayRegistrationException() {
        super("Failure getting registrationId");
    }
}
