package aero.panasonic.inflight.services.utils;

/**
 * Logging front of the SDK. Messages go to android.util.Log when their level is at or above the
 * level set with setLogLevel (VERBOSE by default).
 */
public final class Log {

    public enum LOG_LEVEL {
        VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
    }

    private static volatile LOG_LEVEL logLevel = LOG_LEVEL.VERBOSE;

    private Log() {
    }

    public static void setLogLevel(LOG_LEVEL level) {
        logLevel = level == null ? LOG_LEVEL.VERBOSE : level;
    }

    private static boolean enabled(LOG_LEVEL level) {
        return level.ordinal() >= logLevel.ordinal();
    }

    public static void v(String tag, String msg) {
        if (enabled(LOG_LEVEL.VERBOSE)) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled(LOG_LEVEL.DEBUG)) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled(LOG_LEVEL.INFO)) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled(LOG_LEVEL.WARN)) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled(LOG_LEVEL.ERROR)) android.util.Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a caught exception with its stack trace at error level.
     */
    public static void exception(Throwable throwable) {
        if (enabled(LOG_LEVEL.ERROR) && throwable != null) {
            android.util.Log.e("InFlight", String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
