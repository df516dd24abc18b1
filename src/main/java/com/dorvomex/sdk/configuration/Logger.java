/*
 * Filters SDK log messages and writes them to Android's Log at debug priority. Static helpers
 * choose the level from their name and take an optional topic mask and JS tag, then route through
 * _log to the single shared instance. That instance drops messages above its level or outside its
 * topic mask. Before initialize has run, messages are written unfiltered. The level also picks the
 * Android tag from TAGS, and the message text is prefixed to show whether it came from Java or JS.
 */
package com.dorvomex.sdk.configuration;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Logger {

    /**
     * Null until initialize runs; _log checks for that case.
     */
    public static Logger shared;

    /**
     * Idempotent: a second call keeps the existing instance and its level.
     */
    public static void initialize() {
        if (Logger.shared == null) {
            Logger.shared = new Logger();
        }
    }

    /**
     * Refers to constants declared further down; this works because they are compile-time
     * constants. A level outside -1 to 5 finds no tag here.
     */
    private final static Map<Long, String> TAGS = Collections.unmodifiableMap(new HashMap<Long, String>() {{
        put(LogLevelUnknown, ERROR_TAG);
        put(LogLevelError, ERROR_TAG);
        put(LogLevelWarn, WARNING_TAG);
        put(LogLevelInfo, INFO_TAG);
        put(LogLevelDebug, DEBUG_TAG);
        put(LogLevelTrace, TRACE_TAG);
    }});

    public final static long LogLevelUnknown = -1;
    public final static long LogLevelError = 1;
    public final static long LogLevelWarn = 2;
    public final static long LogLevelInfo = 3;
    public final static long LogLevelDebug = 4;
    public final static long LogLevelTrace = 5;

    /**
     * Bit flags; -1 has every bit set, so it matches any non-zero topic. Example: with logTopics
     * 4, a topic-2 message gives 2 & 4 = 0 and is dropped.
     */
    public final static long LogTopicAllTopics = -1;
    public final static long LogTopicNoSpecificTopic = 1;
    public final static long LogTopicPositioning = 2;
    public final static long LogTopicLoading = 4;
    public final static long LogTopicJavaScript =8;

    public static final String DEBUG_TAG = "dorvomex-sdk:   DEBUG";
    public static final String ERROR_TAG = "dorvomex-sdk:   ERROR";
    public static final String WARNING_TAG = "dorvomex-sdk: WARNING";
    public static final String INFO_TAG = "dorvomex-sdk:    INFO";
    public static final String TRACE_TAG = "dorvomex-sdk:   TRACE";

    private long logLevel = LogLevelWarn;
    private long logTopics = LogTopicAllTopics;

    private Logger() {
    }

    public long getLogLevel() {
        return this.logLevel;
    }

    public long getLogTopics() {
        return this.logTopics;
    }

    public void setLogLevel(long logLevel) {
        this.logLevel = logLevel;
    }

    private void log(String tag, long messageLogLevel, long messageLogTopics, String message) {
        // Lower numbers are more severe. At Warn (2), Info (3) is dropped, Error (1) passes, and
        // Unknown (-1) always passes this check.
        if (messageLogLevel > this.logLevel) {
            return;
        }
        // A message topic of 0 never passes.
        if ((messageLogTopics & this.logTopics) == 0) {
            return;
        }
        // A null tag marks a Java message; otherwise the JS tag is left-aligned in six characters,
        // so "warn" gives "JS log warn   | msg".
        if (tag == null) {
            tag = "Java log      | " + message;
        } else {
            tag = String.format("JS log %-6s | %s", tag, message);
        }
        Log.d(TAGS.get(messageLogLevel), tag);
    }

    private static void _log(String tag, long messageLogLevel, long messageLogTopics, String message) {
        if (Logger.shared == null) {
            // No level or topic filtering and no prefix are applied here.
            Log.d(TAGS.get(messageLogLevel), message);
        } else {
            Logger.shared.log(tag, messageLogLevel, messageLogTopics, message);
        }
    }

    public static void debug(String message) {
        _log(null, LogLevelDebug, LogTopicAllTopics, message);
    }

    public static void info(String message) {
        _log(null, LogLevelInfo, LogTopicAllTopics, message);
    }

    public static void warning(String message) {
        _log(null, LogLevelWarn, LogTopicAllTopics, message);
    }

    public static void error(String message) {
        _log(null, LogLevelError, LogTopicAllTopics, message);
    }

    /**
     * The long argument is a topic mask, not a level; the level comes from the method name.
     * Passing a level constant here is treated as a topic.
     */
    public static void debug(long logTopic, String message) {
        _log(null, LogLevelDebug, logTopic, message);
    }

    public static void info(long logTopic, String message) {
        _log(null, LogLevelInfo, logTopic, message);
    }

    public static void warning(long logTopic, String message) {
        _log(null, LogLevelWarn, logTopic, message);
    }

    public static void error(long logTopic, String message) {
        _log(null, LogLevelError, logTopic, message);
    }

    /**
     * A non-null tag makes the line print with the JS prefix and that tag.
     */
    public static void debug(String tag, String message) {
        _log(tag, LogLevelDebug, LogTopicAllTopics, message);
    }

    public static void info(String tag, String message) {
        _log(tag, LogLevelInfo, LogTopicAllTopics, message);
    }

    public static void warning(String tag, String message) {
        _log(tag, LogLevelWarn, LogTopicAllTopics, message);
    }

    public static void error(String tag, String message) {
        _log(tag, LogLevelError, LogTopicAllTopics, message);
    }

    public static void debug(String tag, long logTopic, String message) {
        _log(tag, LogLevelDebug, logTopic, message);
    }

    public static void info(String tag, long logTopic, String message) {
        _log(tag, LogLevelInfo, logTopic, message);
    }

    public static void warning(String tag, long logTopic, String message) {
        _log(tag, LogLevelWarn, logTopic, message);
    }

    public static void error(String tag, long logTopic, String message) {
        _log(tag, LogLevelError, logTopic, message);
    }
}
