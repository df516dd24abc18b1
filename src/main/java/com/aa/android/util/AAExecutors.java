package com.aa.android.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's threads: handlers on the main thread and on a shared background thread, a pool for
 * network work and a handler that runs network work one job at a time.
 */
public final class AAExecutors {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final Looper BACKGROUND_LOOPER = startThread("AABackground");

    public static final Handler BACKGROUND_HANDLER = new Handler(BACKGROUND_LOOPER);

    public static final ExecutorService NETWORK_EXECUTOR = Executors.newCachedThreadPool();

    public static final Handler SYNC_NETWORK_EXECUTOR = new Handler(startThread("AASyncNetwork"));

    private AAExecutors() {
    }

    public static Handler mainHandler() {
        return MAIN_HANDLER;
    }

    public static Handler backgroundHandler() {
        return BACKGROUND_HANDLER;
    }

    public static Handler newMainHandler(Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback);
    }

    /** A new handler on the shared background thread. */
    public static Handler newBackgroundHandler() {
        return new Handler(BACKGROUND_LOOPER);
    }

    public static Handler newBackgroundHandler(Handler.Callback callback) {
        return new Handler(BACKGROUND_LOOPER, callback);
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    /** Runs the runnable on the main thread: at once when called there, else posted. */
    public static void postMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
