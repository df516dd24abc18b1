/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

import com.urbanairship.json.JsonMap;

public class InAppMessage {
    public static final String TYPE_BANNER = "banner";

    private final String type;
    private final DisplayContent displayContent;
    private final JsonMap extras;

    public InAppMessage(String type, DisplayContent displayContent, JsonMap extras) {
        this.type = type;
        this.displayContent = displayContent;
        this.extras = extras == null ? new JsonMap(null) : extras;
    }

    public String getType() { return type; }
    public DisplayContent getDisplayContent() { return displayContent; }
    public JsonMap getExtras() { return extras; }
}
