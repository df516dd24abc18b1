package com.aa.android.aabase.listener;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Where library code reports problems it caught (the app hands in its crash reporter), and
 * helpers to find a cause of a given type in a throwable's cause chain.
 */
public interface CrashReporterListener {

    void report(Throwable throwable, String className, String message);

    /**
     * Reports with extra key/value data; the plain report drops the data.
     */
    default void report(Throwable throwable, String className, String message, @Nullable Map<String, String> data) {
        report(throwable, className, message);
    }

    @Nullable
    Throwable findOfType(Throwable parent, Class<? extends Throwable> target);

    @Nullable
    Throwable findFirstOfType(Throwable parent, Class<? extends Throwable>... target);
}
