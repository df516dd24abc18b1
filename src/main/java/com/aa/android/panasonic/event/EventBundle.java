/*
 * Thin wrapper over an Android Bundle that reads values by InFlightIntentExtras key, using each
 * key's key name; getBundle wraps nested bundles the same way so reads can chain.
 */
package com.aa.android.panasonic.event;

import aero.panasonic.inflight.services.InFlightIntentExtras;

import android.os.Bundle;

import java.util.ArrayList;

public final class EventBundle {
    private final Bundle data;

    public EventBundle(Bundle data) {
        this.data = data;
    }

    public String getString(InFlightIntentExtras key) {
        return getString(key, "");
    }

    public String getString(InFlightIntentExtras key, String defVal) {
        return data.getString(key.getKeyName(), defVal);
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so 0 cannot be told apart from a missing value.
     */
    public int getInt(InFlightIntentExtras key) {
        return data.getInt(key.getKeyName());
    }

    public EventBundle getBundle(InFlightIntentExtras key) {
        return new EventBundle(data.getBundle(key.getKeyName()));
    }

    /**
     * The cast is unchecked, so a type mismatch only shows up as a ClassCastException where the
     * caller uses the result.
     */
    public <T> T get(InFlightIntentExtras key) {
        //noinspection unchecked
        return (T) data.get(key.getKeyName());
    }

    public ArrayList<String> getStringArrayList(InFlightIntentExtras key) {
        return data.getStringArrayList(key.getKeyName());
    }

    @Override
    public String toString() {
        return "EventBundle{" +
                "data=" + data +
                 '}';
    }
}
