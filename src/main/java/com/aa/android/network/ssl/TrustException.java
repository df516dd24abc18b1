/*
 * IOException subtype for trust failures, so these errors pass through I/O error paths.
 */
package com.aa.android.network.ssl;

import java.io.IOException;

public class TrustException extends IOException {
    public TrustException() {
    }

    public TrustException(String message) {
        super(message);
    }

    public TrustException(Throwable cause) {
        super(cause);
    }

    public TrustException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Returns a TrustException unchanged and wraps anything else as the cause of a new one.
     */
    public static TrustException wrap(Throwable throwable) {
        if (throwable instanceof TrustException) {
            return (TrustException) throwable;
        } else {
            return new TrustException(throwable);
        }
    }
}
