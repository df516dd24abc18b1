package com.tl.uic.model;

/**
 * Kinds of session messages, with the type number each carries in its JSON.
 */
public enum MessageType {
    CLIENT_STATE(1),
    SCREENVIEW(2),
    CONNECTION(3),
    CONTROL(4),
    CUSTOM_EVENT(5),
    EXCEPTION(6),
    LAYOUT(10),
    GESTURE(11);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with the given number, or CUSTOM_EVENT for an unknown one.
     */
    public static MessageType fromValue(int value) {
        for (MessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return CUSTOM_EVENT;
    }
}
