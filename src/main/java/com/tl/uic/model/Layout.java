/*
 * Collects the controls of one screen and writes them, with the screen name, class, style, fixed
 * version and device size and orientation, as a layout message. Each control contributes only its
 * "target" object. The placeholder, session id, update flag and pending web views are bookkeeping
 * that addFields does not write.
 */
package com.tl.uic.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The views of one screen as captured at a moment, with the device size and orientation. Web
 * views in it wait in {@link #getWebViewDCIDs()} until their page's capture id is known; while
 * any wait, a layout that cannot be updated is held back.
 */
public class Layout extends ClientMessageHeader {
    /**
     * Random per instance and fixed at construction; it is not part of the JSON.
     */
    private final String id = UUID.randomUUID().toString();
    private String name;
    private String className;
    private String sessionId;
    private int orientation;
    private int deviceWidth;
    private int deviceHeight;
    private Style style;
    /**
     * True until a caller clears it.
     */
    private boolean canUpdate = true;
    private LayoutPlaceHolder layoutPlaceHolder;
    private final List<Control> controls = new ArrayList<>();
    /**
     * Concurrent map, so web views can be added or removed while other threads iterate it.
     */
    private final Map<String, Control> webViewDCIDs = new ConcurrentHashMap<>();

    public Layout() {
        super(MessageType.LAYOUT);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public boolean getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public LayoutPlaceHolder getLayoutPlaceHolder() {
        return layoutPlaceHolder;
    }

    public void setLayoutPlaceHolder(LayoutPlaceHolder layoutPlaceHolder) {
        this.layoutPlaceHolder = layoutPlaceHolder;
    }

    public List<Control> getControls() {
        return controls;
    }

    /**
     * Web view controls by web view id, until their capture id has been attached.
     */
    public Map<String, Control> getWebViewDCIDs() {
        return webViewDCIDs;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        JSONArray controlsJson = new JSONArray();
        for (Control control : controls) {
            // Same entry shape as LayoutUtil.getControlsJsonArray, so both produce identical
            // arrays for the same layout.
            controlsJson.put(control.getJSON().opt("target"));
        }
        // A null name or class drops that key; "controls" is always present, possibly [].
        JSONObject layout = new JSONObject()
                .put("name", name)
                .put("class", className)
                .put("controls", controlsJson);
        // Style is optional and omitted when unset.
        if (style != null) {
            layout.put("style", style.toJSON());
        }
        json.put("layout", layout);
        json.put("version", "1.0");
        // Orientation and size are 0 unless set, as int fields default to 0.
        json.put("orientation", orientation);
        json.put("deviceWidth", deviceWidth);
        json.put("deviceHeight", deviceHeight);
    }
}
