/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.json;

public class JsonValue {
    private final Object value;

    public JsonValue(Object value) { this.value = value; }

    /** The value when it is a string, else the default. */
    public String getString(String defaultValue) { return value instanceof String ? (String) value : defaultValue; }

    @Override public String toString() { return String.valueOf(value); }
}
