/*
 * Logs single gestures by event type, and logs flings with their two motion events and velocities;
 * Disabled ignores both.
 */
package com.aa.android.tealeaf.logger;

import android.view.MotionEvent;

import com.aa.android.tealeaf.events.GestureEvents;

public interface GestureLogger extends GestureEvents {

    void logGestureEvent(MotionEvent e, String eventType);

    void logFlingGestureEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * Shared instance that ignores every gesture, for callers that need a GestureLogger but no
     * logging.
     */
    GestureLogger Disabled = new GestureLogger() {
        @Override
        public void logGestureEvent(MotionEvent e, String eventType) {
            // do nothing
        }

        @Override
        public void logFlingGestureEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // do nothing
        }
    };

}
