package com.aa.android.eventbus;

/**
 * A marker interface to differentiate between global and local events.
 */
public interface LocalEvent {
}
