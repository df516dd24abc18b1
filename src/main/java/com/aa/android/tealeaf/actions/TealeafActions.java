package com.aa.android.tealeaf.actions;

import com.aa.android.tealeaf.logger.CustomEventBuilder;

/**
 * Requests for layout logs, screenshots and custom events, with a no-op Disabled instance for when
 * recording is off.
 */
public interface TealeafActions {
    void logScreenLayout();
    void logScreenLayout(long delay);
    void takeScreenshot();

    void logCustomEvent(String screenId);
    CustomEventBuilder customEvent(String screenId);

    static final TealeafActions Disabled = new TealeafActions() {
        @Override
        public void logScreenLayout() {
        }

        @Override
        public void logScreenLayout(long delay) {
        }

        @Override
        public void takeScreenshot() {
        }

        @Override
        public void logCustomEvent(String screenId) {
        }

        @Override
        public CustomEventBuilder customEvent(String screenId) {
            // Returns the builder's own Disabled instance, so customEvent(id).log() chains still
            // go through a builder when recording is off.
            return CustomEventBuilder.Disabled;
        }
    };
}
