package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common part of every session message: its type, when it happened (milliseconds since the
 * session started) and its sequence number within the session.
 */
public abstract class ClientMessageHeader {
    private static volatile long sessionStart = System.currentTimeMillis();

    private final MessageType messageType;
    private long offset;
    private int count;

    protected ClientMessageHeader(MessageType messageType) {
        this.messageType = messageType;
        this.offset = System.currentTimeMillis() - sessionStart;
    }

    /**
     * Offsets of messages created afterwards count from now.
     */
    public static void startSession() {
        sessionStart = System.currentTimeMillis();
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The message as sent: the header fields plus what the message type adds.
     */
    public JSONObject getJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", messageType.getValue());
            json.put("offset", offset);
            json.put("count", count);
            json.put("fromWeb", false);
            addFields(json);
        } catch (JSONException e) {
            // values are plain, put does not fail for them
        }
        return json;
    }

    protected void addFields(JSONObject json) throws JSONException {
    }

    @Override
    public String toString() {
        return getJSON().toString();
    }
}
