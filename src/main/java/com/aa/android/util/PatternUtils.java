package com.aa.android.util;

import android.util.Pair;

import java.util.regex.Matcher;

public final class PatternUtils {

    /**
     * Attempts to parse an origin destination reservation name.
     *
     * <br><br>This is usually found in PNRs for name references. The most common
     * reservation_names use the format "Airport - Airport"
     * Common examples:
     * "DCA - LAX"
     * "AUS - GA  IAH - JFK"
     * "LIHPW2*GIFT - CARDX PARKX*B02"
     * "DFW  IAH - MEX"
     * "M306 DFW - MEX"
     * @param reservationName Reservation name to parse.
     * @return Field 1 on the pair is the origin, field 2 is the destination. This pair will never be null.
     */
    public static Pair<String, String> parseOriginDestinationFromReservationName(String reservationName) {
        String origin = "";
        String destination = "";
        // Pattern.matcher throws NullPointerException for a null name. When nothing matches, both
        // fields stay "".
        Matcher matcher = AAPatterns.PATTERN_ORIGIN_DESTINATION_PAIR.matcher(reservationName);
        // find() takes only the first match in the name; later pairs are ignored.
        if (matcher.find()) {
            origin = matcher.group(1);
            destination = matcher.group(2);
        }
        return new Pair<>(origin, destination);
    }

    /**
     * Parses the flight or route "valid until" date for a year, month, day string. The date will be in the following
     * format: "yyyy-MM-dd".
     *
     * @param validUntilDate the date to parse
     *
     * @return a string containing the year, month, and day of the given date
     */
    public static String parseDateYearMonthDayString(String validUntilDate) {
        String dateYearMonthDayStr = "";

        Matcher matcher = AAPatterns.PATTERN_DATE_YEAR_MONTH_DAY.matcher(validUntilDate);
        if (matcher.find()) {
            // group() is the whole matched text, not a capture group. If nothing matches, the
            // result is "".
            dateYearMonthDayStr = matcher.group();
        }

        return dateYearMonthDayStr;
    }

    /**
     * Checks to see if the {@code flightKey} follows the flight key pattern.
     * @param flightKey check to see if matches
     * @return {@code true} if the {@code flightKey} follows our flight key patterns, {@code false} otherwise.
     */
    public static boolean isValidFlightKey(String flightKey) {
        Matcher matcher = AAPatterns.PATTERN_FLIGHT_KEY.matcher(flightKey);
        // matches() requires the entire key to fit the pattern. The find() calls above accept a
        // match anywhere in the string.
        return matcher.matches();
    }
}
