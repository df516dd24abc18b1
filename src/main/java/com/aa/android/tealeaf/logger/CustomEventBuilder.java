/*
 * Builds a named custom event from string key-value pairs and logs it in one call; put returns a
 * builder so calls can be chained.
 */
package com.aa.android.tealeaf.logger;

public interface CustomEventBuilder {

    CustomEventBuilder put(String key, String value);

    void log();

    /**
     * Ignores every pair and every log call, but still returns itself so chained calls keep
     * working.
     */
    CustomEventBuilder Disabled = new CustomEventBuilder() {
        @Override
        public CustomEventBuilder put(String key, String value) {
            return this;
        }

        @Override
        public void log() {
            // do nothing
        }
    };

}
