package com.tl.uic.model;

/**
 * Whether a screen view message records a screen appearing or going away.
 */
public enum ScreenviewType {
    LOAD("LOAD"),
    UNLOAD("UNLOAD");

    private final String value;

    ScreenviewType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
