/*
 * Logs tap-style and fling gestures for one activity through the Tealeaf library. Each call is
 * wrapped between adding a fresh Control to the TLFCache for the current logical page and taking
 * it out again. The removal reaches TLFCache's temporary message list through a reflected
 * getTempMessages(String) method, which a nested helper looks up once per process. The helper's
 * error flag is static and shared, so one failed lookup or call turns removal into a no-op for
 * every later gesture in the process.
 */
package com.aa.android.tealeaf.logger;

import android.app.Activity;
import android.view.MotionEvent;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.ReflectionUtils;
import com.tl.uic.TLFCache;
import com.tl.uic.Tealeaf;
import com.tl.uic.model.Control;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class ActivityGestureLogger implements GestureLogger {

    private static final String TAG = ActivityGestureLogger.class.getSimpleName();

    /**
     * Passed to each Tealeaf logging call as the context of the gesture.
     */
    private final Activity mActivity;

    public static GestureLogger create(Activity activity) {
        return new ActivityGestureLogger(activity);
    }

    private ActivityGestureLogger(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void logGestureEvent(MotionEvent e, String eventType) {
        // Read once so the add and the remove below work on the same page's message list.
        final String pageName = Tealeaf.getCurrentLogicalPage();
        final Control control = TealeafHelper.addDummyControl(pageName); // temporary control, removed again after logging
        Tealeaf.logGestureEvent(mActivity, e, eventType, null);
        TealeafHelper.removeDummyControl(pageName, control);
    }

    @Override
    public void logFlingGestureEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final String pageName = Tealeaf.getCurrentLogicalPage();
        final Control control = TealeafHelper.addDummyControl(pageName);
        // Flings are always logged under the swipe event name, and both velocities are passed
        // through unchanged.
        Tealeaf.logFlingGestureEvent(mActivity, e1, e2, velocityX, velocityY, GESTURE_EVENT_SWIPE, null);
        TealeafHelper.removeDummyControl(pageName, control);
    }

    private static final class TealeafHelper {

        private static final Method methodGetTempMessages;

        /**
         * Set when the reflected lookup or a later call fails, or when the call returns something
         * other than a List. Once it is true, getTempMessages stops trying and returns an empty
         * list.
         */
        private static volatile boolean hasErrors = false;

        static {
            Method methodGetTempMessages1;
            final Class[] parameterTypes = new Class[]{String.class};
            try {
                methodGetTempMessages1 = ReflectionUtils
                        .getMethod(TLFCache.class, "getTempMessages", parameterTypes);
            } catch (ReflectionUtils.ReflectionException e) {
                DebugLog.e(TAG, "can't find TLFCache.getTempMessages()", e);
                hasErrors = true;
                methodGetTempMessages1 = null;
            }
            // Assigned from the local variable so the final field is set on both the success path
            // and the failure path.
            methodGetTempMessages = methodGetTempMessages1;
        }

        private static Control addDummyControl(String pageName) {
            final Control control = new Control();
            TLFCache.addMessage(control, pageName);
            return control;
        }

        private static void removeDummyControl(String pageName, Control control) {
            // Removes the control by equals. When getTempMessages returns an empty list, nothing
            // is removed and the control stays cached.
            getTempMessages(pageName).remove(control);
        }

        private static List<?> getTempMessages(String pageName) {
            if (!hasErrors) {
                try {
                    // The method is static, so the receiver is null; the page name selects which
                    // cached list is returned.
                    final Object tempMessages = methodGetTempMessages.invoke(null, pageName);
                    if (tempMessages instanceof List) {
                        return (List<?>) tempMessages;
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "error getting temp messages", e);
                }
                hasErrors = true;
            }
            return Collections.emptyList();
        }
    }
}
