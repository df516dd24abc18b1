/*
 * Collects pairs into one map and hands that map, with the event name, to a CustomEventLogger when
 * log() is called.
 */
package com.aa.android.tealeaf.logger;

import java.util.HashMap;

public class DefaultCustomEventBuilder implements CustomEventBuilder {

    private final String mName;
    private final HashMap<String, String> mEvents;
    private final CustomEventLogger mLogger;

    public DefaultCustomEventBuilder(CustomEventLogger logger, String name) {
        mLogger = logger;
        mName = name;
        mEvents = new HashMap<>();
    }

    @Override
    public DefaultCustomEventBuilder put(String key, String value) {
        // A repeated key replaces its earlier value.
        mEvents.put(key, value);
        return this;
    }

    @Override
    public void log() {
        // Passes the builder's own map, so calling log again sends the same pairs plus any added
        // since.
        mLogger.logCustomEvent(mName, mEvents);
    }
}
