/*
 * Builds a screen view message that records a screen load or unload with its name and class.
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen of the app appearing or going away.
 */
public class Screenview extends ClientMessageHeader {
    private final ScreenviewType screenviewType;
    private final String name;
    private final String className;

    public Screenview(ScreenviewType screenviewType, String name, String className) {
        super(MessageType.SCREENVIEW);
        this.screenviewType = screenviewType;
        this.name = name;
        this.className = className;
    }

    public ScreenviewType getScreenviewType() {
        return screenviewType;
    }

    public String getName() {
        return name;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        // The type goes out as the enum's string, "LOAD" or "UNLOAD"; screenviewType must be
        // non-null, while a null name or class just drops that key.
        json.put("screenview", new JSONObject()
                .put("type", screenviewType.getValue())
                .put("name", name)
                .put("class", className));
    }
}
