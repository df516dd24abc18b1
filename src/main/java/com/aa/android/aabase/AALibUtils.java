/*
 * Keeps one process-wide holder of the Application so that code without a context can read strings
 * and colors and the debug flag. initialize or setApplication must run first, because getContext,
 * getString and getColor all go through getApplication, which throws IllegalStateException until
 * an application has been set.
 */
package com.aa.android.aabase;

import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Holds the application for code that has no context of its own (models, utilities): its
 * resources and whether the app runs as a debug build.
 */
public final class AALibUtils {

    private static final AALibUtils INSTANCE = new AALibUtils();

    /**
     * Static and volatile, so isDebugging reads it without the instance; it stays false until
     * initialize sets it.
     */
    private static volatile boolean sDebugging;

    private Application mApplication;

    private AALibUtils() {
    }

    public static AALibUtils get() {
        return INSTANCE;
    }

    public static boolean isDebugging() {
        return sDebugging;
    }

    public void initialize(Application application, boolean debugging) {
        mApplication = application;
        sDebugging = debugging;
    }

    /**
     * Sets only the application; the debugging flag keeps whatever value it had.
     */
    public void setApplication(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        if (mApplication == null) {
            throw new IllegalStateException("AALibUtils has no application yet");
        }
        return mApplication;
    }

    public Context getContext() {
        return getApplication();
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}
