/*
 * Records a touch gesture as a message whose JSON holds the event names, one x/y object per touch
 * point, the fling velocity and optionally the touched control. The control's part is the "target"
 * object that Control.addFields builds.
 */
package com.tl.uic.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A touch gesture on a screen: what it was, where it touched and, for flings, its velocity.
 */
public class Gesture extends ClientMessageHeader {
    private final EventInfo eventInfo;
    private final Control target;
    private final float[][] touches;
    private final float velocityX;
    private final float velocityY;

    public Gesture(EventInfo eventInfo, Control target, float[][] touches, float velocityX, float velocityY) {
        super(MessageType.GESTURE);
        this.eventInfo = eventInfo;
        this.target = target;
        this.touches = touches;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        JSONArray touchesJson = new JSONArray();
        // Each row of touches is read as [x, y], so touches must be non-null and every row must
        // have at least two values.
        for (float[] touch : touches) {
            touchesJson.put(new JSONObject().put("x", touch[0]).put("y", touch[1]));
        }
        json.put("event", new JSONObject().put("tlEvent", eventInfo.getTlEvent()).put("type", eventInfo.getType()));
        json.put("touches", touchesJson);
        // Velocities go under "direction"; for non-fling gestures they are whatever the caller
        // passed, for example 0.
        json.put("direction", new JSONObject().put("velocityX", velocityX).put("velocityY", velocityY));
        if (target != null) {
            // Only the inner "target" object is copied, so the gesture's target matches a control
            // entry of a layout.
            json.put("target", target.getJSON().opt("target"));
        }
    }
}
