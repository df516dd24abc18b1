package com.aa.android.util;

import java.util.regex.Pattern;

/**
 * Compiled patterns of the texts the services send (see PatternUtils).
 */
public final class AAPatterns {

    private AAPatterns() {
    }

    /**
     * "ORG - DST" in a reservation name: two three-letter airport codes around a dash; group 1 is
     * the origin, group 2 the destination.
     */
    public static final Pattern PATTERN_ORIGIN_DESTINATION_PAIR =
            Pattern.compile("\\b([A-Z]{3})\\s*-\\s*([A-Z]{3})\\b");

    /** A date as yyyy-MM-dd, e.g. the date part of "2024-05-01T10:00:00.000-05:00". */
    public static final Pattern PATTERN_DATE_YEAR_MONTH_DAY =
            Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    /**
     * A flight key "operator:flight:yyyy-MM-dd:origin:0", e.g. "AA:100:2024-05-01:DFW:0".
     */
    public static final Pattern PATTERN_FLIGHT_KEY =
            Pattern.compile("[A-Z0-9]{2,3}:\\d{1,5}[A-Z]?:\\d{4}-\\d{2}-\\d{2}:[A-Z]{3}:\\d+");
}
