package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message recorded by the script inside a web view and handed over through the bridge, sent on
 * as the script wrote it.
 */
public class JSBridgeData extends ClientMessageHeader {
    private final String json;
    private final String ims;

    public JSBridgeData(String json, String ims) {
        super(MessageType.fromValue(typeOf(json)));
        this.json = json;
        this.ims = ims;
    }

    private static int typeOf(String json) {
        try {
            return new JSONObject(json).optInt("type");
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public String getIms() {
        return ims;
    }

    @Override
    public JSONObject getJSON() {
        try {
            JSONObject message = new JSONObject(json);
            message.put("count", getCount());
            message.put("fromWeb", true);
            return message;
        } catch (JSONException | NullPointerException e) {
            return super.getJSON();
        }
    }
}
