/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.analytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds events made by the Builder, which copies its property map at build(). track() appends each
 * event to one static synchronized list, where the Airship SDK would pass it to its analytics for
 * upload.
 */
public class CustomEvent {
    private static final List<CustomEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private final String eventName;
    private final BigDecimal eventValue;
    private final Map<String, Object> properties;

    private CustomEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.eventValue = builder.eventValue;
        this.properties = new HashMap<>(builder.properties);
    }

    public static Builder newBuilder(String eventName) { return new Builder(eventName); }

    public String getEventName() { return eventName; }
    public BigDecimal getEventValue() { return eventValue; }
    public Map<String, Object> getProperties() { return properties; }

    /** Records the event; the stand-in keeps tracked events in memory. */
    public CustomEvent track() { TRACKED.add(this); return this; }

    public static List<CustomEvent> getTrackedEvents() { return TRACKED; }

    public static class Builder {
        private final String eventName;
        private BigDecimal eventValue;
        private final Map<String, Object> properties = new HashMap<>();

        Builder(String eventName) { this.eventName = eventName; }

        public Builder setEventValue(double value) { eventValue = BigDecimal.valueOf(value); return this; }
        public Builder setEventValue(int value) { eventValue = BigDecimal.valueOf(value); return this; }
        public Builder setEventValue(BigDecimal value) { eventValue = value; return this; }
        public Builder setEventValue(String value) {
            try { eventValue = value == null ? null : new BigDecimal(value); } catch (NumberFormatException e) { eventValue = null; }
            return this;
        }

        public Builder addProperty(String name, String value) { properties.put(name, value); return this; }
        public Builder addProperty(String name, boolean value) { properties.put(name, value); return this; }
        public Builder addProperty(String name, double value) { properties.put(name, value); return this; }
        public Builder addProperty(String name, long value) { properties.put(name, value); return this; }
        public Builder addProperty(String name, int value) { properties.put(name, value); return this; }
        public Builder addProperty(String name, Collection<String> value) { properties.put(name, new ArrayList<>(value)); return this; }

        public CustomEvent build() { return new CustomEvent(this); }
    }
}
