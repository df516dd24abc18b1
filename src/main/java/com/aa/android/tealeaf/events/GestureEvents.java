/*
 * Shared string names for the gesture event types used when tap, double-tap, long-press and swipe
 * gestures are logged.
 */
package com.aa.android.tealeaf.events;

public interface GestureEvents {

    String GESTURE_EVENT_SINGLE_TAP = "tap";
    String GESTURE_EVENT_DOUBLE_TAP = "doubleTap";
    String GESTURE_EVENT_LONG_PRESS = "tapHold";
    String GESTURE_EVENT_SWIPE = "swipe";
}
