/*
 * Sends a named custom event made of string pairs; Disabled drops every event.
 */
package com.aa.android.tealeaf.logger;

import java.util.HashMap;

public interface CustomEventLogger {

    void logCustomEvent(String name, HashMap<String, String> event);

    CustomEventLogger Disabled = new CustomEventLogger() {
        @Override
        public void logCustomEvent(String name, HashMap<String, String> event) {
            // do nothing
        }
    };

}
