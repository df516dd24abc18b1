/*
 * Turns raw touch events from an activity's window into tap, double-tap and long-press log entries
 * while it is started. start installs the logger on the gesture listener and enables a
 * window-callback wrapper that forwards touches to onTouchEvent, which feeds the
 * GestureDetectorCompat. stop reverses both steps, leaving the listener on the no-op logger.
 */
package com.aa.android.tealeaf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import com.aa.android.aabase.util.lifecycle.BasicLifecycle;
import com.aa.android.tealeaf.events.GestureEvents;
import com.aa.android.tealeaf.logger.ActivityGestureLogger;
import com.aa.android.tealeaf.logger.GestureLogger;

final class GestureHandler implements BasicLifecycle, WindowCallback.Listener {
    private final Window mWindow;
    private final GestureLogger mGestureLogger;
    private final GestureDetectorCompat mGestureDetector;
    private final GestureListener mGestureListener;
    private WindowCallback.Manager mWindowCallbackManager;

    private GestureHandler(Activity activity) {
        mWindow = activity.getWindow();
        mGestureLogger = ActivityGestureLogger.create(activity);
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetectorCompat(activity, mGestureListener);
    }

    static BasicLifecycle create(Activity activity) {
        return new GestureHandler(activity);
    }

    /**
     * Running is judged by which logger the listener holds, so it follows start and stop without a
     * separate flag.
     */
    @Override public boolean isRunning() {
        return mGestureListener.mLogger == mGestureLogger;
    }

    /**
     * The logger is set before touches start to flow in; stop shuts off the flow before swapping
     * back to the no-op logger.
     */
    @Override public void start() {
        mGestureListener.setLogger(mGestureLogger);
        windowCallbackManager().enable();
    }

    @Override public void stop() {
        windowCallbackManager().disable();
        mGestureListener.setLogger(GestureLogger.Disabled);
    }

    @Override public void onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
    }

    /**
     * Created on the first start or stop and reused afterwards, so each handler wraps the window
     * only once.
     */
    @NonNull private WindowCallback.Manager windowCallbackManager() {
        WindowCallback.Manager manager = mWindowCallbackManager;
        if (manager == null) {
            //create the manager lazily on first use
            mWindowCallbackManager = manager = createWindowCallbackManager();
        }
        return manager;
    }

    private WindowCallback.Manager createWindowCallbackManager() {
        return WindowCallback.wrap(mWindow, this);
    }

    /**
     * Only taps, double taps and long presses are logged; flings and downs return true but log
     * nothing. The return values go unused, because onTouchEvent ignores the detector's result.
     */
    private static class GestureListener extends GestureDetector.SimpleOnGestureListener implements GestureEvents {
        private GestureLogger mLogger = GestureLogger.Disabled;

        void setLogger(GestureLogger logger) {
            mLogger = logger;
        }

        //region GestureEvents
        @Override public boolean onSingleTapUp(MotionEvent motionEvent) {
            mLogger.logGestureEvent(motionEvent, "tap");
            return false;
        }

        @Override public boolean onDoubleTap(MotionEvent motionEvent) {
            mLogger.logGestureEvent(motionEvent, "doubleTap");
            return true;
        }

        @Override public void onLongPress(MotionEvent motionEvent) {
            mLogger.logGestureEvent(motionEvent, "tapHold");
        }

        @Override public boolean onFling(MotionEvent downMotionEvent, MotionEvent upMotionEvent, float velX, float velY) {
            return true;
        }

        @Override public boolean onDown(MotionEvent motionEvent) {
            return true;
        }
        //endregion
    }
}
