/*
 * Holds raw image bytes and the extension, and toJSON turns the bytes into base64 text.
 */
package com.tl.uic.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image content of a control, sent base64-encoded with its file extension.
 */
public class Image {
    private final byte[] data;
    private String mimeExtension;

    public Image(byte[] data) {
        this.data = data;
    }

    public void setMimeExtension(String mimeExtension) {
        this.mimeExtension = mimeExtension;
    }

    JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("mimeExtension", mimeExtension)
                .put("base64Image", data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP));
    }
}
