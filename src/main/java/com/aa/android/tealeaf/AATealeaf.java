/*
 * Sets up one process-wide Tealeaf session tied to the application's lifecycle, and picks the
 * delegate each activity uses. initialize registers a single Callbacks object for activity and
 * memory events. When the app UI is hidden, Callbacks marks itself hidden and asks PostRequest to
 * send collected data to the server after a delay. The next activity to resume then builds a fresh
 * Tealeaf and enables it again. initialize must run before instance(), tealeaf() or
 * withActivity(), and withActivity hands back a no-op delegate unless options are given and
 * Tealeaf is enabled.
 */
package com.aa.android.tealeaf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.tl.uic.Tealeaf;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reactive attachment container for automatically attaching Tealeaf and {@link TealeafDelegate}s to a resumed or paused {@link Activity}.
 */
public final class AATealeaf {
    private static final String TAG = "AATealeaf";
    /**
     * Volatile so that the double-checked read in initialize and the unlocked read in instance
     * both see a fully built object.
     */
    private static volatile AATealeaf sInstance;
    private final Callbacks mCallbacks = new Callbacks();

    private AATealeaf() {
    }

    /**
     * Unlike initialize, this never creates the instance; calling it before initialize throws
     * instead of returning null.
     */
    public static AATealeaf instance() {
        AATealeaf instance = sInstance;
        if (instance == null) {
            throw new NullPointerException("must call initialize in Application create");
        }
        return instance;
    }

    /**
     * Double-checked locking: the first call builds the instance and registers its callbacks once,
     * and later calls from any thread return that same instance and ignore their application
     * argument.
     */
    @SuppressWarnings("ConstantConditions")
    public static AATealeaf initialize(@NonNull Application application) {
        AATealeaf instance = sInstance;
        if (instance == null) {
            synchronized (AATealeaf.class) {
                instance = sInstance;
                if (instance == null) {
                    sInstance = instance = newInstance(application);
                }
            }
        }

        return instance;
    }

    /**
     * Registers the callbacks with the application before enabling Tealeaf, so the returned object
     * already reacts to lifecycle and trim events.
     */
    private static AATealeaf newInstance(Application application) {
        AATealeaf instance = new AATealeaf();
        Callbacks callbacks = instance.mCallbacks;
        application.registerActivityLifecycleCallbacks(callbacks);
        application.registerComponentCallbacks(callbacks);
        callbacks.enable(application);
        return instance;
    }

    /**
     * Returns the Tealeaf built by the most recent enable, which is replaced each time an activity
     * resumes after the UI was hidden.
     */
    public Tealeaf tealeaf() {
        return mCallbacks.mTealeaf;
    }

    /**
     * Options without an action drawer get the plain delegate; options with one get a delegate
     * that switches logging to a separate action-drawer page while the drawer is expanded.
     */
    public TealeafActivityDelegate withActivity(@NonNull Activity activity, @Nullable TealeafOptions options) {
        if (options == null || !Tealeaf.isEnabled()) {
            return TealeafActivityDelegate.Disabled;
        }
        if (options.hasActionDrawer()) {
            return ActivityDelegateWithActionDrawer.create(activity, options);
        } else {
            return ActivityDelegate.create(activity, options);
        }
    }

    /**
     * Extends AtomicInteger to store its own state, so compareAndSet lets one object act as a
     * debounced task that moves between the main thread and the thread pool. One cycle: submit
     * moves IDLE to PENDING and posts itself with a 2000 ms delay; the main-thread run moves
     * PENDING to SUBMITTED and hands itself to the pool; the pool run moves SUBMITTED to
     * EXECUTING, requests the server post and reposts to main; the final main run resets to IDLE.
     * Submits made outside IDLE are dropped, so at most one request is in flight.
     */
    private static final class PostRequest extends AtomicInteger implements Runnable {
        /**
         * Number of milliseconds to wait before executing a submitted post request.
         */
        private static final long DELAY_MILLIS = 2000L;

        /**
         * No post requests have been made.
         */
        private static final int STATE_IDLE = 0;
        /**
         * This state occurs as soon as it's submitted on the main thread.
         * Includes the time it takes before the next main thread processing step.
         */
        private static final int STATE_PENDING = 1;
        /**
         * The request is scheduled or not started yet.
         */
        private static final int STATE_SUBMITTED = 2;
        /**
         * Request is actively executing.
         */
        private static final int STATE_EXECUTING = 3;

        private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        private PostRequest() {
            super(STATE_IDLE);
        }

        private void submit() {
            if (!Tealeaf.isEnabled()) {
                return;
            }
            if (compareAndSet(STATE_IDLE, STATE_PENDING)) {
                MAIN_HANDLER.postDelayed(this, DELAY_MILLIS);
            }
            DebugLog.d(TAG, "submit - %s", this);
        }

        @Override public void run() {
            if (compareAndSet(STATE_PENDING, STATE_SUBMITTED)) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
            } else if (compareAndSet(STATE_SUBMITTED, STATE_EXECUTING)) {
                DebugLog.d(TAG, "requestManualServerPost()");
                Tealeaf.requestManualServerPost();
                // The delayed repost acts as a cool-down: submit stays blocked until the next
                // main-thread run resets the state, about 2 s after the request.
                MAIN_HANDLER.postDelayed(this, DELAY_MILLIS);
            } else {
                // Reached on the cool-down run; getAndSet resets to IDLE whatever the state was,
                // so an unexpected value is logged but never leaves the task stuck.
                int state = getAndSet(STATE_IDLE);
                if (state != STATE_EXECUTING) {
                    DebugLog.e(TAG, "expected executing state, but is %s", toString(state));
                }
            }
            DebugLog.d(TAG, "run - %s", this);
        }

        @Override public String toString() {
            return toString(get());
        }

        private String toString(int state) {
            String stateString;
            switch (state) {
                case STATE_IDLE:
                    stateString = "IDLE";
                    break;
                case STATE_PENDING:
                    stateString = "PENDING";
                    break;
                case STATE_SUBMITTED:
                    stateString = "SUBMITTED";
                    break;
                case STATE_EXECUTING:
                    stateString = "EXECUTING";
                    break;
                default:
                    stateString = "UNKNOWN";
                    break;
            }
            return "PostRequest{" +
                "state=" + stateString +
                '}';
        }
    }

    /**
     * One listener for both activity lifecycle and memory-trim events; mHidden links the two by
     * recording a hidden UI until the next activity resume.
     */
    private static final class Callbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
        private final PostRequest mPostRequest = new PostRequest();
        private boolean mHidden;
        private Tealeaf mTealeaf;

        private boolean isHidden() {
            return mHidden;
        }

        /**
         * Reads the enabled flag before constructing the new Tealeaf, so Tealeaf.enable() runs
         * only when it was off beforehand; the Tealeaf object itself is rebuilt on every call.
         */
        private void enable(Application application) {
            boolean enabled = Tealeaf.isEnabled();
            mTealeaf = new Tealeaf(application);
            if (!enabled) {
                DebugLog.d(TAG, "Tealeaf.enable()");
                Tealeaf.enable();
            }
        }

        @Override public void onLowMemory() {
        }

        @Override public void onTrimMemory(int level) {
            switch (level) {
                /*
                 * The application UI is no longer visible; a good indicator the app has been minimized.
                 */
                case TRIM_MEMORY_UI_HIDDEN:
                    // Set before the post is submitted, so the next onActivityResumed rebuilds and
                    // re-enables Tealeaf.
                    mHidden = true;
                    mPostRequest.submit();
                    break;
                /*
                 * The process has gone on to the LRU list. This is a good opportunity to clean up resources that can
                 * efficiently and quickly be re-built if the user returns to the app.
                 */
                case TRIM_MEMORY_BACKGROUND:
                    DebugLog.d(TAG, "Tealeaf.onLowMemory()");
                    Tealeaf.onLowMemory();
                    break;
                default:
                    break;
            }
        }

        @Override public void onActivityResumed(Activity activity) {
            // Only a resume that follows TRIM_MEMORY_UI_HIDDEN re-enables; ordinary switches
            // between activities while the app stays visible leave the current Tealeaf untouched.
            if (isHidden()) {
                enable(activity.getApplication());
            }
            mHidden = false;
        }

        //region ignore lifecycle callbacks
        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityPaused(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
        }
        //endregion

        @Override public void onConfigurationChanged(Configuration newConfig) {
        }
    }
}
