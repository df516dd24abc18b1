/*
 * Base for in-flight events that carry a name, a service instance id and a nested data bundle,
 * read from a received extras bundle through EventBundle or, for placeholders, built from a name
 * alone with an empty id and data. Subclasses supply type(), which toString also prints.
 */
package com.aa.android.panasonic.event;

import aero.panasonic.inflight.services.InFlightIntentExtras;

import android.os.Bundle;

public abstract class Event<E> {
    private final String name;
    private final String serviceId;
    private final EventBundle data;

    protected Event(String name) {
        this.name = name;
        this.serviceId = "";
        this.data = new EventBundle(new Bundle());
    }

    /**
     * Missing name or service id extras fall back to empty strings through EventBundle.getString.
     */
    protected Event(Bundle data) {
        EventBundle eventData = new EventBundle(data);
        this.name = eventData.getString(InFlightIntentExtras.EVENT_NAME);
        this.serviceId = eventData.getString(InFlightIntentExtras.SERVICE_INSTANCE_ID);
        this.data = eventData.getBundle(InFlightIntentExtras.EVENT_DATA);
    }

    public final String name() {
        return name;
    }

    public final String serviceId() {
        return serviceId;
    }

    public final EventBundle data() {
        return data;
    }

    public abstract E type();

    @Override
    public String toString() {
        return "Event{" +
                "name='" + name + '\'' +
                ", type=" + type() +
                ", serviceId='" + serviceId + '\'' +
                ", data=" + data +
                '}';
    }
}
