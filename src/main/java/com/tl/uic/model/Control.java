/*
 * Holds one view's identity, geometry, style, image and state, and addFields writes them into a
 * single nested "target" object inside the message JSON. Gesture and Layout pull that same
 * "target" object out of getJSON(), so a control looks the same wherever it appears. Callers fill
 * the state through the map returned by getCurrentState().
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A view as recorded in the session: which view (id, Android type and recording type), where it
 * is, how it looks and its current state (text, value, nested content).
 */
public class Control extends ClientMessageHeader {
    private PropertyName id;
    private String type;
    private String subType;
    private String tlType;
    private Position position;
    private Style style;
    private Image image;
    /**
     * A LinkedHashMap, so "currState" lists keys in the order they were put; a value that is
     * itself a message is written as its own JSON.
     */
    private final Map<String, Object> currentState = new LinkedHashMap<>();

    public Control() {
        super(MessageType.CONTROL);
    }

    public PropertyName getId() {
        return id;
    }

    public void setId(PropertyName id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTlType() {
        return tlType;
    }

    public void setTlType(String tlType) {
        this.tlType = tlType;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Map<String, Object> getCurrentState() {
        return currentState;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        JSONObject target = new JSONObject();
        // Without an id, both "id" and "idType" are left out instead of being written as empty.
        if (id != null) {
            target.put("id", id.getId());
            target.put("idType", id.getIdType());
        }
        // org.json removes a key when put with null, so an unset type, subType or tlType simply
        // does not appear.
        target.put("type", type);
        target.put("subType", subType);
        target.put("tlType", tlType);
        if (position != null) {
            target.put("position", position.toJSON());
        }
        if (style != null) {
            target.put("style", style.toJSON());
        }
        if (image != null) {
            target.put("image", image.toJSON());
        }
        JSONObject state = new JSONObject();
        for (Map.Entry<String, Object> entry : currentState.entrySet()) {
            Object value = entry.getValue();
            // Nested messages go through getJSON() so they carry their full message form; other
            // values are stored as given.
            state.put(entry.getKey(), value instanceof ClientMessageHeader ? ((ClientMessageHeader) value).getJSON() : value);
        }
        // "currState" is always present, as {} when no state was set.
        target.put("currState", state);
        json.put("target", target);
    }
}
