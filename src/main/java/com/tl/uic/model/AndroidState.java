/*
 * Holds the device's keyboard state and writes it as a JSON object under one keyboardState key.
 * Two states are equal when their keyboard state strings match, null included.
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Android-specific part of the device state.
 */
public class AndroidState {
    private String keyboardStateType;

    public void setKeyboardStateType(String keyboardStateType) {
        this.keyboardStateType = keyboardStateType;
    }

    JSONObject toJSON() throws JSONException {
        // A null keyboard state leaves the key out, because JSONObject.put removes the name when
        // given null.
        return new JSONObject().put("keyboardState", keyboardStateType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AndroidState && Objects.equals(keyboardStateType, ((AndroidState) o).keyboardStateType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(keyboardStateType);
    }
}
