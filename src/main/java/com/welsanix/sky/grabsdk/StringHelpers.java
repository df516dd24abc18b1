package com.welsanix.sky.grabsdk;

public class StringHelpers {

    /**
     * True for null and for "". Whitespace counts as text, so " " is not empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
