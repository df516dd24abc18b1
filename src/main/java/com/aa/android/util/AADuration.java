/*
 * Joda-Time Duration constants, built once at class load, in a class that cannot be instantiated;
 * each is an exact length, e.g. SIX_HOURS is 21,600,000 ms.
 */
package com.aa.android.util;

import org.joda.time.Duration;

/**
 * Durations the travel cue, check-in and bag rules compare against.
 */
public final class AADuration {

    private AADuration() {
    }

    public static final Duration ONE_MINUTE = Duration.standardMinutes(1);
    public static final Duration FIFTEEN_MINUTES = Duration.standardMinutes(15);
    public static final Duration SIX_HOURS = Duration.standardHours(6);
    public static final Duration TWENTY_FOUR_HOURS = Duration.standardHours(24);
    public static final Duration SEVENTY_TWO_HOURS = Duration.standardHours(72);
}
