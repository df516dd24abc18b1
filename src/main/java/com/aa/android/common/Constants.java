package com.aa.android.common;

public final class Constants {

    /**
     * The base for all keys, actions and everything else that the application broadcasts and listens for.
     */
    public static final String BASE = "com.aa.android.";

    /**
     * These are milliseconds. The day is 86,400,000, and the int products fit before they widen to
     * long.
     */
    public static final long TWENTY_FOUR_HOURS = 24 * 60 * 60 * 1000;
    public static final long HALF_HOUR = 30 * 60 * 1000;
    public static final long HOUR = 60 * 60 * 1000;

    private Constants() {
    }
}
