package com.aa.android.model.enums;

import java.util.Locale;

/**
 * Type of a mobile message from the messages service (msgType): a link or promotion to open, a
 * plain text notice, a maintenance notice, or an HTML page to show.
 */
public enum MessageType {
    URL,
    PROMO,
    TEXT,
    MAINT,
    HTML;

    /**
     * Matches the service's msgType without regard to case ("url", "PROMO"); null or an unknown
     * type gives null.
     */
    public static MessageType fromString(String type) {
        if (type == null) {
            return null;
        }
        try {
            return valueOf(type.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
