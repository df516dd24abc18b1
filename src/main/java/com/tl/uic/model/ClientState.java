package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * The device state, with the event that caused it to be recorded (such as an orientation
 * change). States are compared by their device state only.
 */
public class ClientState extends ClientMessageHeader {
    private MobileState mobileState;
    private String event;

    public ClientState() {
        super(MessageType.CLIENT_STATE);
    }

    public MobileState getMobileState() {
        return mobileState;
    }

    public void setMobileState(MobileState mobileState) {
        this.mobileState = mobileState;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    protected void addFields(JSONObject json) throws JSONException {
        json.put("mobileState", mobileState == null ? null : mobileState.toJSON());
        json.put("event", event);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientState && Objects.equals(mobileState, ((ClientState) o).mobileState);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mobileState);
    }
}
