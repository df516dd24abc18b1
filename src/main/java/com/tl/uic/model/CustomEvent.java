/*
 * Builds a custom event message whose "customEvent" object carries the name and, when given, the
 * string data.
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * An event the app names itself, with optional string values.
 */
public class CustomEvent extends ClientMessageHeader {
    private final String name;
    private final Map<String, String> data;

    public CustomEvent(String name, Map<String, String> data) {
        super(MessageType.CUSTOM_EVENT);
        this.name = name;
        this.data = data;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        JSONObject event = new JSONObject().put("name", name);
        // With null data the "data" key is omitted; an empty map gives "data": {}.
        if (data != null) {
            event.put("data", new JSONObject(data));
        }
        json.put("customEvent", event);
    }
}
