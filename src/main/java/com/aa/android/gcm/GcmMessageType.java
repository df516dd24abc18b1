/*
 * Maps a type string to MBP, ignoring case; anything else, including null, gives UNKNOWN.
 */
package com.aa.android.gcm;

public enum GcmMessageType {
    MBP,
    UNKNOWN;

    public static GcmMessageType fromString(String type) {
        if(MBP.name().equalsIgnoreCase(type)){
            return MBP;
        }
        return UNKNOWN;
    }
}
