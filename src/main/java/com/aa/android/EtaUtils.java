package com.aa.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the watch's ETA screen. The phone sends an ETA as the path of a "/start-activity"
 * message: "/start-activity#status#distance#eta#flight times#update time".
 */
public final class EtaUtils {
    private static final String TAG = "EtaUtils";
    private static final String SEPARATOR = "#";

    private EtaUtils() {
    }

    /**
     * The screen size in pixels, as "width x height".
     */
    public static String getResolution(final WindowManager windowManager) {
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * True for a debuggable (test) build of the app.
     */
    public static boolean isTestBuild(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The local time of day, e.g. "3:05 PM".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
    }

    /**
     * The fields after the leading "/start-activity" of a message path, in order: status,
     * distance, eta, flight times, update time. Empty fields are kept.
     */
    public static String[] parseEtaPath(final String path) {
        final String[] parts = path.split(SEPARATOR, -1);
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    /**
     * The message payload as text (the phone sends the ETA in the path, so it is usually empty).
     */
    public static String handleMessageData(final byte[] data) {
        final String text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "message data: " + text);
        }
        return text;
    }
}
