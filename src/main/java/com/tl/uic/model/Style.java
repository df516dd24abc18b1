package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appearance of a control; the background color as ARGB, -1 for none.
 */
public class Style {
    private long bgColor = -1L;

    public void setBgColor(long bgColor) {
        this.bgColor = bgColor;
    }

    JSONObject toJSON() throws JSONException {
        return new JSONObject().put("bgColor", bgColor);
    }
}
