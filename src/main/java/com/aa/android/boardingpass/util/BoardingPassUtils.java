package com.aa.android.boardingpass.util;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.util.AnalyticsUtil;
import com.aa.android.authentication.UserManager;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.model.flightcard.FlightCardState;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassRoom;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.User;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.NotificationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class that contains boarding pass util methods
 */
public class BoardingPassUtils {

    public static final int MAX_PAX_FOR_MULTI_MBP_DOWNLOAD = 9;

    /**
     * Returns a list of boarding passes for the given reservation and travelers
     *
     * @param fd                  flight data of reservation
     * @param selectedTravelerIds traveler id list selected
     * @return list of boarding passes for the given reservation
     */
    public static ArrayList<BoardingPass> boardingPassListForReservation(final Context context,
            final FlightData fd,
            final ArrayList<String> selectedTravelerIds) {
        // Segments that cannot download a boarding pass are skipped. Passes come out grouped by
        // segment, then by traveler id in sorted order.
        ArrayList<BoardingPass> boardingPassList = new ArrayList<>();

        for (SegmentData segmentData : fd.getSegments()) {
            if (segmentData.canDownloadBoardingPass()) {
                // make the flight key
                String flightKey = BusinessUtils.get().buildFlightKey(segmentData);

                List<String> travelerIds;
                // A null list means every traveler on the segment. An empty list yields no passes
                // at all, unlike the room builder below, which treats empty like null.
                if (selectedTravelerIds == null) {
                    travelerIds = segmentData.getTravelerIds();
                } else {
                    travelerIds = selectedTravelerIds;
                }

                // Sorts the chosen list in place, so a caller's selectedTravelerIds is reordered
                // too.
                Collections.sort(travelerIds);
                // create a boarding pass for each traveler ID
                for (String id : travelerIds) {
                    // find traveler with matching id
                    TravelerData traveler = null;
                    // There is no break, so if several travelers share an id the last one wins.
                    // Ids without a matching traveler are dropped, and a repeated id yields a
                    // repeated pass.
                    for (TravelerData td : fd.getTravelers()) {
                        if (id != null && td != null && id.equals(td.getTravelerID())) {
                            traveler = td;
                        }
                    }

                    if (traveler != null) {
                        // create new boarding pass data from the segment data and traveler data and add to pass list
                        final BoardingPass bwt =
                                new BoardingPass(context, traveler.getFirstName(),
                                        traveler.getLastName(),
                                        fd.getPnr(), traveler.getTravelerID(),
                                        segmentData.getFlight(),
                                        segmentData.getCheckInInfo().getOriginCode(),
                                        flightKey, fd, segmentData);
                        boardingPassList.add(bwt);
                    }
                }
            }
        }

        return boardingPassList;
    }

    /**
     * Returns a list of boarding pass rooms for the given reservation and travelers
     *
     * @param fd          flight data of reservation
     * @param selectedTvs Traveler keys list to generate a list for
     * @return list of boarding pass rooms for the given reservation
     */
    public static List<BoardingPassRoom> boardingPassRoomListForReservation(final FlightData fd,
            final List<String> selectedTvs, boolean eligibleOnly) {
        // Always generates the room objects. The count in the pair is discarded.
        return boardingPassRoomListForReservation(fd, selectedTvs, true, eligibleOnly).first;
    }

    /**
     * <p>
     * Method that generates boarding pass rooms for a flight data object. The list of rooms are
     * passed back in a Pair as well as the number of rooms needed.
     *
     * @param fd             flight data to generate rooms for
     * @param travelerIds    list of traveler keys that are on this reservation
     * @param shouldGenRooms true if the rooms should be generated
     * @param eligibleOnly   true if only rooms for boarding passes available to download should be
     *                       counted.
     * @return pair with first value being a list of boarding pass rooms and the second value being
     * the number of rooms needed for this reservation.
     */
    private static Pair<List<BoardingPassRoom>, Integer> boardingPassRoomListForReservation(
            final FlightData fd, final List<String> travelerIds, boolean shouldGenRooms,
            boolean eligibleOnly) {
        // When only counting, an immutable empty list is used, which is why the add below is
        // guarded by shouldGenRooms.
        List<BoardingPassRoom> boardingPassRooms =
                shouldGenRooms ? new ArrayList<>() : Collections.<BoardingPassRoom>emptyList();
        Integer roomsNeeded = 0;

        for (SegmentData segmentData : fd.getSegments()) {
            FlightCardState segmentState = FlightCardState.getCurrentState(segmentData);
            // In-flight and flown segments are excluded only when eligibleOnly is set.
            boolean segmentAlreadyFlown =
                    segmentState == FlightCardState.STATE_IN_FLIGHT ||
                            segmentState == FlightCardState.STATE_FLOWN;
            // Equivalent to !eligibleOnly || !segmentAlreadyFlown.
            if (segmentData.canDownloadBoardingPass() &&
                    (!eligibleOnly || eligibleOnly && !segmentAlreadyFlown)) {
                // make the flight key
                String flightKey = BusinessUtils.get().buildFlightKey(segmentData);

                List<String> tvs;

                // use travelerIds if given, otherwise use all traveler ids of the segment
                if (travelerIds == null || travelerIds.size() == 0) {
                    tvs = segmentData.getTravelerIds();
                } else {
                    tvs = travelerIds;
                }
                // Sorts in place, so a caller-provided travelerIds list is reordered.
                Collections.sort(tvs);

                // create a boarding pass room for each traveler ID
                for (String id : tvs) {
                    // find traveler with matching id
                    TravelerData td = null;
                    // The last traveler with a matching id wins. An unmatched id adds no room and
                    // is not counted.
                    for (TravelerData travelerData : fd.getTravelers()) {
                        if (id != null && travelerData != null &&
                                id.equals(travelerData.getTravelerID())) {
                            td = travelerData;
                        }
                    }

                    if (td != null) {
                        if (shouldGenRooms) {
                            // create new boarding pass data from the segment data and traveler data and add to pass list
                            BoardingPassRoom bwt =
                                    new BoardingPassRoom(td.getFirstName(), td.getLastName(),
                                            fd.getPnr(), td.getTravelerID(),
                                            segmentData.getFlight(),
                                            segmentData.getCheckInInfo().getOriginCode(),
                                            flightKey, fd, segmentData);
                            boardingPassRooms.add(bwt);

                        }
                        // Counted whether or not rooms are generated, so the count equals the list
                        // size whenever both are produced. Example: two eligible segments with
                        // three matched travelers each give 6.
                        roomsNeeded++;
                    }
                }
            }
        }

        return Pair.create(boardingPassRooms, roomsNeeded);
    }

    /**
     * <p>
     * If you need to find out how many rooms are needed to download a list of boarding pass rooms
     * this will find the size without doing the work of generating the room objects.
     *
     * @param fd          flight data to generate size for
     * @param travelerIds list of traveler keys that are on this reservation
     * @return number of rooms needed to download boarding passes for the flight data and traveler
     * ids
     */
    public static Integer boardingPassRoomListSizeForReservation(final FlightData fd,
            final List<String> travelerIds) {
        // Passes eligibleOnly true, so this matches the size of
        // boardingPassRoomListForReservation(fd, travelerIds, true), not the false variant.
        return
                boardingPassRoomListForReservation(fd, travelerIds, false, true).second;
    }



    /**
     * A null errorType throws NullPointerException at the switch. SELECTEE and any type without
     * its own case get the SELECTEE message.
     */
    public static String getErrorMessageForType(BoardingPassError.ErrorType errorType) {
        Context context = AALibUtils.get().getContext();
        String errorMessage;

        switch (errorType) {
            case INELIGIBLE_AIRPORT:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.INELIGIBLE_AIRPORT));
                break;
            case UNAVAILABLE_AIRPORT:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.UNAVAILABLE_AIRPORT));
                break;
            case UNABLE_TO_RETRIEVE_BOARDING_PASS:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASS));
                break;
            case MBP_UNAVAILABLE:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.MBP_UNAVAILABLE));
                break;
            case UNKNOWN:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.UNKNOWN));
                break;
            case OA_FLIGHT:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.OA_FLIGHT));
                break;
            case DEPARTED_FLIGHT:
                errorMessage = context.getString(
                        BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.DEPARTED_FLIGHT));
                break;
            case UNABLE_TO_RETRIEVE_BOARDING_PASSES:
                errorMessage = context.getString(BoardingPassError.getErrorMessageStringRes(
                        BoardingPassError.ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASSES));
                break;
            case BACKEND_FAILURE:
                errorMessage = context.getString(BoardingPassError.getErrorMessageStringRes(
                        BoardingPassError.ErrorType.BACKEND_FAILURE));
                break;
            case SELECTEE:
            default:
                errorMessage = context.getString(BoardingPassError.getErrorMessageStringRes(
                        BoardingPassError.ErrorType.SELECTEE));
        }
        return errorMessage;
    }

    // maps a backend error code to its user-facing message
    public static String getErrorMessageForCode(int code) {
        // Only 207 and 975 have dedicated messages. Every other code, including 0 and negatives,
        // gets the UNKNOWN message.
        switch (code) {
            case 207:
                return getErrorMessageForType(BoardingPassError.ErrorType.INELIGIBLE_AIRPORT);
            case 975:
                return getErrorMessageForType(BoardingPassError.ErrorType.BACKEND_FAILURE);
            default:
                return getErrorMessageForType(BoardingPassError.ErrorType.UNKNOWN);
        }
    }

    /**
     * Utility method to build the analytics context data for boarding pass events
     *
     * @param pageName            page name
     * @param channel             analytics key channel
     * @param analyticsActionName action name, varies by action state
     * @param routeType           route type
     * @param cityPair            city pair info
     * @param errorCode           error code if needed
     * @return map containing only the non-null values
     */
    public static Map<String, Object> createBoardingPassAnalyticsContextData(
            @Nullable String pageName,
            @Nullable String channel,
            @Nullable String analyticsActionName,
            @Nullable String routeType,
            @Nullable String cityPair,
            @Nullable String errorCode) {
        // A new mutable map is returned on each call, so callers may add keys. A null argument
        // leaves its key absent rather than mapped to null.
        Map<String, Object> contextData = new HashMap<>();
        if (pageName != null) {
            contextData.put("amr.page_name", pageName);
        }

        if (channel != null) {
            contextData.put("amr.channel", channel);
        }

        if (analyticsActionName != null) {
            contextData.put("a.action", analyticsActionName);
        }

        if (routeType != null) {
            contextData.put("amr.route_type", routeType);
        }

        if (cityPair != null) {
            contextData.put("amr.checkin_city_pair", cityPair);
        }

        if (errorCode != null) {
            contextData.put("amr.error_code", errorCode);
        }

        return contextData;
    }

    //collect list of boardingpassroom's boardingpasskey
    @NonNull
    public static Set<String> getBoardingPassKeys(FlightData fd, @Nullable List<String> travelers) {
        Set<String> keys = new HashSet<>();
        // eligibleOnly is false here, so in-flight and flown segments still contribute keys. A
        // null or empty travelers list means all travelers of each segment, and the set drops
        // duplicate keys.
        List<BoardingPassRoom> bpRooms = boardingPassRoomListForReservation(fd, travelers, false);
        for (BoardingPassRoom room : bpRooms) {
            keys.add(room.getBoardingPassKey());
        }
        return keys;
    }

    public static void sendErrorModalAnalytics(int errorCode) {
        // Starts from the user and notification fields, then adds the error entries.
        Map<String, Object> contextData = getDefaultContextData();

        String errorMessage = getErrorMessageForCode(errorCode);

        // Stored as an Integer, whereas createBoardingPassAnalyticsContextData stores error codes
        // as strings.
        contextData.put("amr.error_code", errorCode);
        contextData.put("amr.error_message", errorMessage);
        EventUtils.trackEvent(new Event.Log(LogType.BOARDING_PASS_ERROR, contextData));
    }

     /**
     * Analytics for boarding pass paxs selection screen
     */
    public static void sendBoardingPassPaxSelectionAnalytics() {
        // Only page name and channel are set; the other keys are omitted.
        EventUtils.trackEvent(new Event.Log(LogType.BOARDING_PASS_SELECT_PASSENGERS,
                createBoardingPassAnalyticsContextData("Boarding Pass:Select Passengers",
                        AnalyticsUtil.AmrChannel.CHECK_IN.getValue(), null, null, null, null)));
    }

    //returns a map with values that are used across different analytics scenarios
    public static Map<String, Object> getDefaultContextData() {
        // A signed-out user is reported as tier "Guest", loggedIn "0" and an empty loyalty id.
        // loggedIn is a string, while notificationStatus is a Boolean.
        Context context = AALibUtils.get().getContext();
        Map<String, Object> contextData = new HashMap<>();
        boolean isNotificationsEnabled = NotificationUtils.isNotificationsEnabled(context);
        String aadvantageTierLevel;
        String loggedIn;
        String loyaltyId;
        User user = UserManager.INSTANCE.getCurrentUser();

        if (user != null) {
            aadvantageTierLevel = user.getStatusLevel();
            loyaltyId = user.getAaNumber();
            loggedIn = "1";
        } else {
            aadvantageTierLevel = "Guest";
            loggedIn = "0";
            loyaltyId = "";
        }

        contextData.put("amr.aadvantageTierLevel",
                aadvantageTierLevel);
        contextData.put("amr.loggedIn",
                loggedIn);
        contextData.put("amr.loyalty_id", loyaltyId);
        contextData.put("amr.notificationStatus",
                isNotificationsEnabled);
        return contextData;
    }

    /**
     * Send analytics for the Passbook page view
     *
     * @param routeType route type
     * @param cityPair  city pair info
     * @param errorCode error code if needed
     */
    public static void sendBoardingPassAnalytics(String routeType, String cityPair,
            @Nullable String errorCode) {
        // No page name key is sent, and the action name is always "PassbookForUserDisplayed".
        EventUtils.trackEvent(new Event.Log(LogType.PASSBOOK_FOR_USER_DISPLAYED,
                createBoardingPassAnalyticsContextData(null,
                        AnalyticsUtil.AmrChannel.CHECK_IN.getValue(),
                        "PassbookForUserDisplayed", routeType,
                        cityPair, errorCode)));
    }

}
