package com.tl.uic.model;

/**
 * The event behind a gesture: the recording's name for it ("tap", "swipe", "pinch"...) and the
 * Android event type.
 */
public class EventInfo {
    private final String tlEvent;
    private final String type;

    public EventInfo(String tlEvent, String type) {
        this.tlEvent = tlEvent;
        this.type = type;
    }

    public String getTlEvent() {
        return tlEvent;
    }

    public String getType() {
        return type;
    }
}
