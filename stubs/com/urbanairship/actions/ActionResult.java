/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.actions;

public class ActionResult {
    private final Object value;

    private ActionResult(Object value) { this.value = value; }

    public static ActionResult newEmptyResult() { return new ActionResult(null); }

    public Object getValue() { return value; }
}
