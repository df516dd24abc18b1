/*
 * Immutable per-screen settings for analytics: a page-name string resource, whether layout logging
 * also takes a screenshot, an action-drawer flag and a callback, built through Builder and
 * copyable back into one for changes.
 */
package com.aa.android.tealeaf;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class TealeafOptions {
    /**
     * Zero means no resource was set, and pageName then falls back to the activity's class name.
     */
    @StringRes
    private final int pageName;
    private final boolean takeScreenshotOnLayout;
    private final boolean hasActionDrawer;

    @NonNull
    private final TealeafCallback callback;

    private TealeafOptions(Builder builder) {
        pageName = builder.pageName;
        takeScreenshotOnLayout = builder.takeScreenshotOnLayout;
        hasActionDrawer = builder.hasActionDrawer;
        callback = builder.callback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean takeScreenshotOnLayout() {
        return takeScreenshotOnLayout;
    }

    public boolean hasActionDrawer() {
        return hasActionDrawer;
    }

    public String pageName(Activity activity) {
        if (pageName != 0) {
            return activity.getString(pageName);
        }

        // derive the activity name from class
        final String activityName = activity.getClass().getName();
        // Keeps the text after the last dot, e.g. com.example.MainActivity gives MainActivity; a
        // name with no dot gives lastIndexOf -1, so the whole name is kept.
        return activityName.substring(activityName.lastIndexOf('.') + 1);
    }

    @NonNull
    public TealeafCallback callback() {
        return callback;
    }

    /**
     * Returns a Builder preset with these values, so one setting can be changed without touching
     * the rest.
     */
    public Builder copy() {
        return new Builder(this);
    }

    public static final class Builder {
        @StringRes
        private int pageName;
        private boolean takeScreenshotOnLayout;
        private boolean hasActionDrawer;

        /**
         * Starts as Disabled and setCallback swaps null for Disabled, so callback() never returns
         * null.
         */
        @NonNull
        private TealeafCallback callback = TealeafCallback.Disabled;

        /**
         * Defaults: no page name (0), no screenshot on layout, no action drawer.
         */
        private Builder() { }

        private Builder(TealeafOptions options) {
            pageName = options.pageName;
            takeScreenshotOnLayout = options.takeScreenshotOnLayout;
            hasActionDrawer = options.hasActionDrawer;
            callback = options.callback;
        }

        public Builder setPageName(@StringRes int pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setTakeScreenshotOnLayout(boolean takeScreenshotOnLayout) {
            this.takeScreenshotOnLayout = takeScreenshotOnLayout;
            return this;
        }

        /**
         * sets {@link #setTakeScreenshotOnLayout(boolean)} to true
         */
        public Builder takeScreenshotOnLayout() {
            return setTakeScreenshotOnLayout(true);
        }

        public Builder setHasActionDrawer(boolean hasActionDrawer) {
            this.hasActionDrawer = hasActionDrawer;
            return this;
        }

        /**
         * sets {@link #setHasActionDrawer(boolean)} to true
         */
        public Builder hasActionDrawer() {
            return setHasActionDrawer(true);
        }

        public Builder setCallback(TealeafCallback callback) {
            if (callback == null) {
                callback = TealeafCallback.Disabled;
            }

            this.callback = callback;
            return this;
        }

        /**
         * Each call creates a new options object from the builder's current values.
         */
        public TealeafOptions build() {
            return new TealeafOptions(this);
        }
    }
}
