package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the watch app's minified name of a batch of data-layer changes (DataEventBuffer).
 */
public final class e implements Iterable<d> {
    private final List<d> events;

    public e(List<d> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public Iterator<d> iterator() {
        return events.iterator();
    }

    @Override
    public String toString() {
        return "DataEventBuffer{count=" + events.size() + "}";
    }
}
