/*
 * Drives screen analytics for one screen from its lifecycle. On resume it enables the actions and
 * queues a screen-load message; on pause it disables them, drops queued messages and queues an
 * unload if a load was logged; on destroy it drops everything. All logging runs on the main thread
 * through a Handler whose callback calls the TealeafLogger. Layout and screenshot requests from
 * actions() enter the same queue, where they are delayed, deduplicated and skipped while a load is
 * pending.
 */
package com.aa.android.tealeaf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.lifecycle.Lifecycle;
import com.aa.android.aabase.util.lifecycle.LifecycleManager;
import com.aa.android.aabase.util.lifecycle.StatefulLifecycle;
import com.aa.android.tealeaf.actions.ActionsCycle;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.tealeaf.logger.ActivityLogger;
import com.aa.android.tealeaf.logger.CustomEventBuilder;
import com.aa.android.tealeaf.logger.CustomEventLogger;
import com.aa.android.tealeaf.logger.DefaultCustomEventBuilder;
import com.aa.android.tealeaf.logger.TealeafLogger;
import com.tl.uic.model.ScreenviewType;

final class TealeafHandler
    extends LifecycleManager
    implements StatefulLifecycle, TealeafDelegate
{
    private static final String TAG = TealeafHandler.class.getSimpleName();

    /**
     * Message codes for the main-thread queue; messageName maps them to readable names for the
     * debug log.
     */
    private static final int MSG_SCREEN_LOAD = 20;
    private static final int MSG_SCREEN_UNLOAD = 21;
    private static final int MSG_LOG_LAYOUT = 22;
    private static final int MSG_TAKE_SCREENSHOT = 23;

    private static final long SCREEN_LOAD_DELAY = 0L;
    /**
     * Layout logs and screenshots wait this long by default, so rapid requests collapse into one
     * that runs this long after the last request.
     */
    private static final long DEFAULT_LAYOUT_DELAY = 1000L;

    private final Handler mHandler;
    private final TealeafLogger mLogger;
    private final TealeafOptions mOptions;
    private final ActionsCycle mActions;
    /**
     * True once a screen load has been logged since the last resume; an unload is queued only when
     * it is set.
     */
    private boolean mLoaded;

    private static void log(int what, String action) {
        DebugLog.d(TAG, "%s %s", action, messageName(what));
    }

    private TealeafHandler(TealeafLogger logger, TealeafOptions options) {
        mLogger = logger;
        mOptions = options;
        mHandler = new Handler(Looper.getMainLooper(), new HandlerCallback(logger));
        mActions = ActionsCycle.create(new Actions(logger));
    }

    static TealeafHandler create(TealeafLogger logger, TealeafOptions options) {
        return new TealeafHandler(logger, options);
    }

    static TealeafHandler withActivity(Activity activity, TealeafOptions options) {
        return new TealeafHandler(ActivityLogger.create(activity, options), options);
    }

    TealeafLogger logger() {
        return mLogger;
    }

    @NonNull
    @Override
    public TealeafActions actions() {
        return mActions;
    }

    @Override
    protected void onLifecycleStateChanged(@NonNull Lifecycle.State state) {
        // Resetting mLoaded first means a pause that lands before the load message runs logs no
        // unload.
        if (state == Lifecycle.State.Resumed) {
            mLoaded = false;
            mActions.start();
            sendMessage(MSG_SCREEN_LOAD, SCREEN_LOAD_DELAY);
        }
        else if (state == Lifecycle.State.Paused) {
            mActions.stop();
            // Clearing the queue before posting the unload drops any pending load, layout or
            // screenshot, so none of them runs after the unload.
            mHandler.removeCallbacksAndMessages(null);

            if (mLoaded) {
                sendMessage(MSG_SCREEN_UNLOAD);
            }
        }
        else if (state == Lifecycle.State.Destroyed) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void sendMessage(int what, long delay) {
        // Once destroyed nothing more is queued, matching the clear done on the Destroyed state.
        if (state().isDestroyed()) return;

        switch (what) {
            case MSG_LOG_LAYOUT:
            case MSG_TAKE_SCREENSHOT:
                // A pending screen load already logs the layout, so layout and screenshot requests
                // made before it runs are dropped rather than queued.
                if (mHandler.hasMessages(MSG_SCREEN_LOAD)) {
                    return;
                }

                // ensure only one ever exists
                mHandler.removeMessages(what);
            break;
        }

        Message msg = newMessage(what);
        // Delay counts from now: a layout requested at 0 ms and again at 400 ms with the default
        // delay is removed and reposted, running once at 1400 ms.
        mHandler.sendMessageDelayed(msg, delay);
    }

    private void sendMessage(int what) {
        sendMessage(what, messageDelay(what));
    }

    private Message newMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    /**
     * Layout and screenshot requests default to 1000 ms; load, unload and unknown codes run at
     * once.
     */
    private static long messageDelay(int what) {
        switch (what) {
            case MSG_LOG_LAYOUT:
            case MSG_TAKE_SCREENSHOT:
                return DEFAULT_LAYOUT_DELAY;
            default:
                return 0;
        }
    }

    private static String messageName(int what) {
        switch (what) {
            case MSG_SCREEN_LOAD: return "SCREEN_LOAD";
            case MSG_SCREEN_UNLOAD: return "SCREEN_UNLOAD";
            case MSG_LOG_LAYOUT: return "LOG_LAYOUT";
            case MSG_TAKE_SCREENSHOT: return "TAKE_SCREENSHOT";
            default: return "UNKNOWN";
        }
    }

    /**
     * Runs on the main looper; its mLogger is the same logger passed to the outer handler.
     */
    private final class HandlerCallback implements Handler.Callback {
        private final TealeafLogger mLogger;

        private HandlerCallback(TealeafLogger logger) {
            mLogger = logger;
        }

        @Override
        public final boolean handleMessage(Message msg) {
            final int what = msg.what;

            // While not resumed, queued layout and screenshot messages are ignored; load and
            // unload still run, since the unload is posted during pause.
            if (!state().isResumed()) {
                switch (what) {
                    case MSG_LOG_LAYOUT:
                    case MSG_TAKE_SCREENSHOT:
                        return false;
                }
            }

            log(what, "starting");
            final boolean result = handleMessage(msg.what);
            log(what, "finished");
            return result;
        }

        private void handleLogScreenLoad() {
            mLogger.logScreenEvent(ScreenviewType.LOAD);
        }

        private void handleLogScreenUnLoad() {
            mLogger.logScreenEvent(ScreenviewType.UNLOAD);
        }

        private void handleLogScreenLayout() {
            mLogger.logScreenLayout();
        }

        private void handleTakeScreenshot() {
            mLogger.takeScreenshot();
        }

        /**
         * Returns true for the four known codes and false otherwise. A load also logs the layout
         * and sets mLoaded; a layout first notifies the options callback and adds a screenshot
         * when the options ask for one.
         */
        private boolean handleMessage(int what) {
            switch (what) {
                case MSG_SCREEN_LOAD:
                    handleLogScreenLoad();
                    handleLogScreenLayout();
                    mLoaded = true;
                    break;
                case MSG_SCREEN_UNLOAD:
                    handleLogScreenUnLoad();
                    break;
                case MSG_LOG_LAYOUT:
                    mOptions.callback().onTealeafLogLayout();
                    handleLogScreenLayout();

                    if (mOptions.takeScreenshotOnLayout()) {
                        handleTakeScreenshot();
                    }
                    break;
                case MSG_TAKE_SCREENSHOT:
                    handleTakeScreenshot();
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Exposed through ActionsCycle, so these take effect only between resume and pause; layout and
     * screenshot requests go through sendMessage, while custom events are built straight on the
     * logger.
     */
    private class Actions implements TealeafActions {
        private final CustomEventLogger mLogger;

        private Actions(CustomEventLogger logger) {
            mLogger = logger;
        }

        @Override
        public void logScreenLayout() {
            // Uses the 1000 ms default delay.
            logScreenLayout(messageDelay(MSG_LOG_LAYOUT));
        }

        @Override
        public void logScreenLayout(long delay) {
            sendMessage(MSG_LOG_LAYOUT, delay);
        }

        @Override
        public void takeScreenshot() {
            sendMessage(MSG_TAKE_SCREENSHOT);
        }

        @Override
        public void logCustomEvent(String screenId) {
            customEvent(screenId).log();
        }

        @Override
        public CustomEventBuilder customEvent(String screenId) {
            return new DefaultCustomEventBuilder(mLogger, screenId);
        }
    }
}
