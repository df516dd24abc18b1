/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

public class ButtonInfo {
    private final String id;

    public ButtonInfo(String id) { this.id = id; }

    public String getId() { return id; }
}
