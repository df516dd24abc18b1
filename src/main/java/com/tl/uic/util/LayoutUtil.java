package com.tl.uic.util;

import com.tl.uic.model.Control;
import com.tl.uic.model.Layout;

import org.json.JSONArray;

/**
 * Helpers for layout messages.
 */
public final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * The layout's controls as the JSON array of their targets; empty for a null layout.
     */
    public static JSONArray getControlsJsonArray(Layout layout) {
        JSONArray array = new JSONArray();
        if (layout != null) {
            for (Control control : layout.getControls()) {
                array.put(control.getJSON().opt("target"));
            }
        }
        return array;
    }
}
