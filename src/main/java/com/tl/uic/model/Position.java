/*
 * Holds a control's x, y, width and height and writes them as one JSON object.
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a control is drawn, in pixels.
 */
public class Position {
    private int x;
    private int y;
    private int width;
    private int height;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Unset values are written as 0.
     */
    JSONObject toJSON() throws JSONException {
        return new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
    }
}
