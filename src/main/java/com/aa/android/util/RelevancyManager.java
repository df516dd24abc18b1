/*
 * Ranks relevancy and picks which items to show for a stage of a trip. Relevancy exists both as
 * float constants and as an enum of int codes ten times larger, and convertIntToFloatRelevancy
 * maps any int onto one of the float bands. A static table maps each pair of a boarding-time band
 * and a user-location band to an ordered list of DISPLAYABLE items. The constructor rebuilds that
 * table, and getDisplayableList reads it, constructing an instance first if the table has not been
 * built yet.
 */
package com.aa.android.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RelevancyManager {

    public static final float RELEVANCY_NONE = 0.0f;
    public static final float RELEVANCY_LOW = 0.1f;
    public static final float RELEVANCY_MEDIUM = 0.3f;
    public static final float RELEVANCY_HIGH = 0.9f;
    public static final float RELEVANCY_IMPERATIVE = 1.0f;
    public static final float RELEVANCY_UNKNOWN = -1.0f;


    public static final int PROXIMITY_RADIUS_IN_KILOMETERS = 10;
    /**
     * 15 * 60 gives 900 seconds, that is fifteen minutes.
     */
    public static final int PROXIMITY_ARRIVAL_TIME_IN_SECONDS = 15 * 60;

    /**
     * Codes run from -1 to 10 and are ten times the matching float constants. getFloatValue sends
     * the code through convertIntToFloatRelevancy, so each constant yields the float of the same
     * name; for example MEDIUM(3) yields 0.3f.
     */
    public enum RELEVANCY {
        UNKNOWN(-1),
        NONE(0),
        LOW(1),
        MEDIUM(3),
        HIGH(9),
        IMPERATIVE(10);

        private int numValue;

        RELEVANCY(int numValue) {
            this.numValue = numValue;
        }

        public int getIntValue() {
            return numValue;
        }

        public float getFloatValue() {
            return convertIntToFloatRelevancy(numValue);
        }
    }

    /**
     * Maps an int onto bands by ranges, not exact values: below 0 gives -1.0f, 0 gives 0.0f, 1 to
     * 2 give 0.1f, 3 to 8 give 0.3f, 9 gives 0.9f, and 10 or more give 1.0f. For example, 5 fails
     * the first three tests, stops at the below-9 test and yields RELEVANCY_MEDIUM.
     */
    public static float convertIntToFloatRelevancy(int intRelevancy) {
        float floatRelevancy;

        if (intRelevancy < 0) {
            floatRelevancy = RELEVANCY_UNKNOWN;
        } else if (intRelevancy < 1) {
            floatRelevancy = RELEVANCY_NONE;
        } else if (intRelevancy < 3) {
            floatRelevancy = RELEVANCY_LOW;
        } else if (intRelevancy < 9) {
            floatRelevancy = RELEVANCY_MEDIUM;
        } else if (intRelevancy < 10) {
            floatRelevancy = RELEVANCY_HIGH;
        } else {
            floatRelevancy = RELEVANCY_IMPERATIVE;
        }

        return floatRelevancy;
    }

    public enum DISPLAYABLE {
        NONE(-1),
        BOOKING(0),
        MY_ACCOUNT(1),
        RESERVATIONS(2),
        WEATHER(3),
        NEXT_RESERVATION(4),
        CHECK_IN(5),
        TRAFFIC(6),
        FLIGHT_STATUS(7),
        BOARDING_PASSES(8),
        ITINERARY(9),
        CONNECTION(10),
        ENTERTAINMENT(11),
        DESTINATION_INFO(12),
        TWITTER(13),
        BAGGAGE_CLAIM(14),
        HELP(15);

        private int numValue;

        DISPLAYABLE(int numValue) {
            this.numValue = numValue;
        }
    }

    public enum BOARDING_TIME {
        UNKNOWN(-1),
        GREATER_THAN_72_HOURS(0),
        BETWEEN_24_AND_72_HOURS(1),
        BETWEEN_4_AND_24_HOURS(2),
        BETWEEN_1_AND_4_HOURS(3),
        BETWEEN_HALF_AND_1_HOUR(4),
        BETWEEN_0_AND_HALF_HOUR(5),
        BOARDED(6);

        private int numValue;

        BOARDING_TIME(int numValue) {
            this.numValue = numValue;
        }
    }

    public enum USER_LOCATION {
        UNKNOWN(-1),
        GREATER_THAN_10_KILOMETERS_OUT(0),
        BETWEEN_5_AND_10_KILOMETERS_OUT(1),

        AT_DEPARTURE_AIRPORT(3),
        AT_ORIGIN_GATE(4),
        ON_PLANE(5),
        AT_ARRIVAL_AIRPORT(6);

        private int numValue;

        USER_LOCATION(int numValue) {
            this.numValue = numValue;
        }
    }

    /**
     * Static but filled only by the constructor; getDisplayableList constructs an instance first
     * if none exists yet. Each new instance replaces the whole map.
     */
    private static HashMap<PresenceMatrixEnumPair, List<DISPLAYABLE>> matrixEnumPairListMap;

    /**
     * Each call makes a new HashMap and assigns it to the static field, so every construction
     * rebuilds the table for all callers. Pairs not listed here, such as any with BOARDED or
     * BETWEEN_5_AND_10_KILOMETERS_OUT, get no entry, and a lookup on them returns null.
     */
    public RelevancyManager() {
        matrixEnumPairListMap = new HashMap<>();

        // HashMap accepts a null value, so get on this pair returns null just as it does for an
        // absent pair; only containsKey tells the two apart.
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.UNKNOWN, USER_LOCATION.UNKNOWN), null);

        // Each ArrayList keeps insertion order, and that is the order in which getDisplayableList
        // hands the items back.
        List<DISPLAYABLE> list = new ArrayList<>();
        list.add(DISPLAYABLE.BOOKING);
        list.add(DISPLAYABLE.MY_ACCOUNT);
        list.add(DISPLAYABLE.RESERVATIONS);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.GREATER_THAN_72_HOURS, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.BOOKING);
        list.add(DISPLAYABLE.WEATHER);
        list.add(DISPLAYABLE.NEXT_RESERVATION);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_24_AND_72_HOURS, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.CHECK_IN);
        list.add(DISPLAYABLE.TRAFFIC);
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_4_AND_24_HOURS, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        // The same list object is stored under both the departure-airport key and the origin-gate
        // key, so a caller that changes the list returned for one pair also changes it for the
        // other; the one-to-four-hour band below shares its list the same way.
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_4_AND_24_HOURS, USER_LOCATION.AT_DEPARTURE_AIRPORT), list);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_4_AND_24_HOURS, USER_LOCATION.AT_ORIGIN_GATE), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.CHECK_IN);
        list.add(DISPLAYABLE.TRAFFIC);
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_1_AND_4_HOURS, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_1_AND_4_HOURS, USER_LOCATION.AT_DEPARTURE_AIRPORT), list);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_1_AND_4_HOURS, USER_LOCATION.AT_ORIGIN_GATE), list);

        // More than 10 km out within the last hour, HELP is added and ITINERARY and WEATHER are
        // left out. At the departure airport all five items appear, and at the origin gate HELP is
        // left out.
        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.HELP);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_HALF_AND_1_HOUR, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        list.add(DISPLAYABLE.HELP);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_HALF_AND_1_HOUR, USER_LOCATION.AT_DEPARTURE_AIRPORT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_HALF_AND_1_HOUR, USER_LOCATION.AT_ORIGIN_GATE), list);

        // ON_PLANE has entries only in the two bands under one hour, and AT_ARRIVAL_AIRPORT has an
        // entry only in the last band.
        list = new ArrayList<>();
        list.add(DISPLAYABLE.CONNECTION);
        list.add(DISPLAYABLE.ENTERTAINMENT);
        list.add(DISPLAYABLE.DESTINATION_INFO);
        list.add(DISPLAYABLE.TWITTER);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_HALF_AND_1_HOUR, USER_LOCATION.ON_PLANE), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.HELP);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_0_AND_HALF_HOUR, USER_LOCATION.GREATER_THAN_10_KILOMETERS_OUT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        list.add(DISPLAYABLE.HELP);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_0_AND_HALF_HOUR, USER_LOCATION.AT_DEPARTURE_AIRPORT), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.FLIGHT_STATUS);
        list.add(DISPLAYABLE.BOARDING_PASSES);
        list.add(DISPLAYABLE.ITINERARY);
        list.add(DISPLAYABLE.WEATHER);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_0_AND_HALF_HOUR, USER_LOCATION.AT_ORIGIN_GATE), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.CONNECTION);
        list.add(DISPLAYABLE.ENTERTAINMENT);
        list.add(DISPLAYABLE.DESTINATION_INFO);
        list.add(DISPLAYABLE.TWITTER);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_0_AND_HALF_HOUR, USER_LOCATION.ON_PLANE), list);

        list = new ArrayList<>();
        list.add(DISPLAYABLE.BAGGAGE_CLAIM);
        list.add(DISPLAYABLE.DESTINATION_INFO);
        matrixEnumPairListMap.put(new PresenceMatrixEnumPair(BOARDING_TIME.BETWEEN_0_AND_HALF_HOUR, USER_LOCATION.AT_ARRIVAL_AIRPORT), list);
    }

    public static RELEVANCY calculateRelevancy(long itineraryId) {
        RELEVANCY relevancy = RELEVANCY.UNKNOWN;

        return relevancy;
    }

    public static boolean isAtDestinationAirport(long itineraryId) {
        boolean isAtDestinationAirport = false;

        return isAtDestinationAirport;
    }

    /**
     * Returns the table's own list, not a copy, so a caller that modifies it alters the shared
     * table for later lookups. The result is null when the pair has no entry or is mapped to null.
     */
    public static List<DISPLAYABLE> getDisplayableList(long itineraryId, LatLng currentLatLng) {
        USER_LOCATION userLocation = USER_LOCATION.UNKNOWN;

        BOARDING_TIME boardingTime = BOARDING_TIME.UNKNOWN;

        PresenceMatrixEnumPair matrixEnumPair = new PresenceMatrixEnumPair(boardingTime, userLocation);
        // The new instance is thrown away. It is built only so that the constructor fills the
        // static map, which must exist before the get below.
        if (matrixEnumPairListMap == null) {
            new RelevancyManager();
        }
        // HashMap finds the entry through PresenceMatrixEnumPair's equals and hashCode, because a
        // new key object is built on each call.
        return matrixEnumPairListMap.get(matrixEnumPair);

    }

}
