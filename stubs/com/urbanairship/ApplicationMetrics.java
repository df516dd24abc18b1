/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship;

public class ApplicationMetrics {
    private final long currentAppVersion;

    public ApplicationMetrics(long currentAppVersion) { this.currentAppVersion = currentAppVersion; }

    public long getCurrentAppVersion() { return currentAppVersion; }
}
