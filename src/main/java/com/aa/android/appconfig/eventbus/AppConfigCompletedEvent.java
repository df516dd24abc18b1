/*
 * An empty, immutable marker object with only a public no-argument constructor.
 */
package com.aa.android.appconfig.eventbus;

public final class AppConfigCompletedEvent {
    public AppConfigCompletedEvent() {
    }
}
