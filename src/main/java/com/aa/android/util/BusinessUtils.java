/*
 * Holds reservation helpers behind one eagerly created singleton, reached through get(). The
 * singleton also keeps two bridge objects, a crash reporter listener and the shared reservation
 * list that setFlightDataList stores and updateFlightData edits in place. Static helpers choose
 * which segment of a reservation matters now, look up travelers and seats, build colon-separated
 * flight keys, and turn segments into email, message or calendar content. Instance methods keep
 * flags in preferences, parse a flight schedule JSON reply into segments through the core bridge,
 * and pick the boarding pass screen state from a per-PNR flag and download results.
 * setCoreBusinessBridge must run before parseSegmentList.
 */
package com.aa.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.authentication.UserManager;
import com.aa.android.business.R;
import com.aa.android.model.AAError;
import com.aa.android.model.Segment;
import com.aa.android.model.Status;
import com.aa.android.model.flightcard.FlightCardState;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.BoardingPassRoom;
import com.aa.android.model.reservation.BoardingPassScreenState;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;
import com.aa.android.model.reservation.TravelerData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static helpers that need no state with instance methods, reached through get(), that use
 * the injected bridges, preferences and the stored reservation list.
 */
public class BusinessUtils {
    /**
     * Created when the class loads, so get() never returns null and every caller shares this one
     * object.
     */
    private static final BusinessUtils INSTANCE = new BusinessUtils();

    private static final String TAG = BusinessUtils.class.getSimpleName();
    /**
     * Time after the last segment's arrival beyond which isReservationExpired reports the
     * reservation as expired.
     */
    private static final Long TWO_HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(2);
    /**
     * Width of the window on each side of the next relevant segment's arrival, used by
     * isReservationWithin72Hours.
     */
    private static final Long SEVENTY_TWO_HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(72);
    /**
     * Key in the default shared preferences, written by setContinueAsGuestSelectedProperty and
     * read by showGuestHomeScreen.
     */
    private static final String KEY_CONTINUE_AS_GUEST_SELECTED = "AAUtils_Key_ContinueAsGuestSelected";

    /**
     * Both bridges stay null until their setters run, and the getters return them exactly as
     * stored.
     */
    private BusinessBridgeInterface mBusinessBridgeInterface;
    private CoreBusinessBridgeInterface mCoreBusinessBridgeInterface;
    /**
     * Held by reference. setFlightDataList stores the caller's list, and updateFlightData replaces
     * entries in that same list, so the caller sees each change.
     */
    private List<FlightData> flightDataList;
    private CrashReporterListener crashReporterListener;
    private FlightData reservationSearchFlightData;

    /**
     * Appends one "label: value" line. A null or empty value prints "--", so the email lists every
     * field even when it is unknown; a missing gate becomes "<gate label>: --".
     */
    private static void addField(StringBuilder itinerary, String fieldName, String fieldValue) {
        if (Objects.isNullOrEmpty(fieldValue)) {
            itinerary.append(fieldName + ": --" + "\n");
        } else {
            itinerary.append(fieldName + ": " + fieldValue + "\n");
        }
    }

    /**
     * Prefers the key already on the segment. Otherwise it composes operator:flight:date:origin:0,
     * with the date reformatted by PatternUtils, and returns it only if PatternUtils accepts it,
     * else an empty string. A null segment also yields an empty string, so callers never get null
     * back.
     */
    public String buildFlightKey(SegmentData segment) {
        if (segment != null) {
            String key = segment.getFlightKey();
            if (!Objects.isNullOrEmpty(key)) {
                return key;
            }

            // Null parts become empty strings, so a segment with no flight number leaves nothing
            // between two colons, and the validity check below decides whether that key is kept.
            key = Objects.nullToEmpty(segment.getOperatorCode()) + ":" +
                    Objects.nullToEmpty(segment.getFlight()) + ":" +
                    PatternUtils.parseDateYearMonthDayString(Objects.nullToEmpty(segment.getRawScheduledDepartDateAAFormat())) +
                    ":" +
                    Objects.nullToEmpty(segment.getOriginAirportCode()) +
                    ":" + "0";

            return PatternUtils.isValidFlightKey(key) ? key : "";
        } else {
            return "";
        }
    }

    /**
     * Same rule as the segment overload, fed from the pass's carrier code, flight, departure date
     * and departure airport. The departure date must be non-null, because its string form is read
     * without a check.
     */
    public String buildFlightKey(BoardingPass boardingPass) {
        if (boardingPass != null) {
            String key = boardingPass.getFlightKey();
            if (!Objects.isNullOrEmpty(key)) {
                return key;
            }

            key = Objects.nullToEmpty(boardingPass.getCarrierCode()) + ":" +
                    Objects.nullToEmpty(boardingPass.getFlight()) + ":" +
                    PatternUtils.parseDateYearMonthDayString(Objects.nullToEmpty(boardingPass.getDepartDate().toAADateStr())) +
                    ":" +
                    Objects.nullToEmpty(boardingPass.getDepartAirportCode()) +
                    ":" + "0";

            return PatternUtils.isValidFlightKey(key) ? key : "";
        } else {
            return "";
        }
    }

    /**
     * Private, so the INSTANCE field is the only instance.
     */
    private BusinessUtils() {
    }

    /**
     * Builds one room per traveler for each segment that can still download a boarding pass. When
     * departedTravelerIdList is given, it replaces every such segment's own traveler ids.
     */
    private List<BoardingPassRoom> boardingPassRoomListForReservation(FlightData reservation, List<String> departedTravelerIdList) {
        List<BoardingPassRoom> resultList = new ArrayList<>();
        for (SegmentData segmentData : reservation.getSegments()) {
            // Segments whose card state is in flight or flown are skipped even if a pass could
            // still be downloaded for them.
            FlightCardState currentState = FlightCardState.Companion.getCurrentState(segmentData);
            boolean isFlownOrInFlight = currentState == FlightCardState.STATE_IN_FLIGHT || currentState == FlightCardState.STATE_FLOWN;

            if (segmentData.canDownloadBoardingPass() && !isFlownOrInFlight) {
                String flightKey = buildFlightKey(segmentData);
                List<String> segmentTravelerIdList =
                        departedTravelerIdList != null ? departedTravelerIdList : segmentData.getTravelerIds();
                // Sorts in place, so the passed list, or the segment's own traveler id list, is
                // left reordered. Rooms therefore come out in ascending traveler id order within
                // each segment.
                Collections.sort(segmentTravelerIdList);
                for (String travelerId : segmentTravelerIdList) {
                    TravelerData travelerData = null;
                    List<TravelerData> travelerDataList = reservation.getTravelers();
                    // There is no break, so if several travelers share the id, the last one in the
                    // reservation's list wins. Ids with no match, and null ids, produce no room.
                    for (TravelerData currentTravelerData : travelerDataList) {
                        if (travelerId != null && currentTravelerData != null && travelerId.equals(currentTravelerData.getTravelerID())) {
                            travelerData = currentTravelerData;
                        }
                    }
                    if (travelerData != null) {
                        // The origin comes from the segment's check-in info, which must be present
                        // for a downloadable segment. The flight key from buildFlightKey may be
                        // empty.
                        BoardingPassRoom boardingPassRoom = new BoardingPassRoom(travelerData.getFirstName(), travelerData.getLastName(),
                                reservation.getPnr(), travelerData.getTravelerID(), segmentData.getFlight(),
                                segmentData.getCheckInInfo().getOriginCode(), flightKey, reservation, segmentData);
                        resultList.add(boardingPassRoom);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Opens the calendar insert screen prefilled with a busy event. The event is titled with the
     * flight and its origin-destination text and located at the origin airport.
     */
    public static void createCalendarEvent(SegmentData segdata) {
        Context context = AALibUtils.get().getContext();
        Resources resources = context.getResources();
        AADateTime startTime = segdata.getRawDepartTime();
        AADateTime endTime = segdata.getRawArriveTime();
        // A null raw departure or arrival leaves that Calendar at the current time, so the event
        // still gets a begin and an end value.
        Calendar StartCal = Calendar.getInstance();
        if (startTime != null) {
            StartCal.setTimeInMillis(startTime.getTime());
        }
        Calendar EndCal = Calendar.getInstance();
        if (endTime != null) {
            EndCal.setTimeInMillis(endTime.getTime());
        }
        String title = resources.getString(R.string.flight) + " " + segdata.getFlight() + " " + segdata.getOandD();
        String location = segdata.getOriginAirportCode() + " " + context.getString(R.string.airport);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context obtained from AALibUtils
        // is not an Activity.
        Intent calIntent = new Intent(Intent.ACTION_INSERT)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, StartCal.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, EndCal.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        context.startActivity(calIntent);
    }

    /**
     * Builds a plain-text itinerary and hands it, with a subject, to AAShareUtils.sendEmail. It
     * does nothing when the itinerary is null or has no segments. isFlightStatus swaps the opening
     * description text.
     */
    public static void emailItinerary(FlightData itin, boolean isFlightStatus) {
        if (itin != null) {
            Context context = AALibUtils.get().getContext();
            Resources resources = context.getResources();
            List<SegmentData> segments = itin.getSegments();
            // No recipient is filled in; an empty address is passed to the share helper.
            String addr = "";

            if (segments != null && segments.size() > 0) {
                boolean onesegment = (segments.size() == 1);
                StringBuilder itinerary;
                if (isFlightStatus) {
                    itinerary = new StringBuilder(resources.getString(R.string.itinerary_flightstatus_desc));
                } else {
                    itinerary = new StringBuilder(resources.getString(R.string.itinerary_desc));
                }
                // In flight status mode the title alone is the subject; otherwise it is prefixed
                // with the itinerary label.
                String subject = isFlightStatus ? itin.getTitle() : resources.getString(R.string.itinerary) + ": " + itin.getTitle();
                String sFlight = resources.getString(R.string.flight);
                String sDepDate = resources.getString(R.string.dep_date);
                String sDepAir = resources.getString(R.string.dep_air);
                String sSchedDep = resources.getString(R.string.sched_dep);
                String sDepTerm = resources.getString(R.string.dep_term);
                String sDepGate = resources.getString(R.string.dep_gate);
                String sArrAir = resources.getString(R.string.arr_air);
                String sSchedArr = resources.getString(R.string.sched_arr);
                String sArrTerm = resources.getString(R.string.arr_term);
                String sArrGate = resources.getString(R.string.arr_gate);
                String sBaggageClaim = resources.getString(R.string.arr_bag_claim);

                // Each segment becomes a block that begins with two newlines. Terminals, gates and
                // baggage claim go through addField, so absent values show as "--" instead of
                // being left out as in messageItinerary.
                for (int ii = 0; ii < segments.size(); ++ii) {
                    SegmentData segment = segments.get(ii);

                    // Blocks are numbered only when there is more than one segment. Two segments
                    // give "<flight> 1" and "<flight> 2"; a single segment gives just "<flight>".
                    String flightLabel = sFlight;
                    if (!onesegment) {
                        flightLabel = sFlight + " " + (ii + 1);
                    }
                    // Operator codes accepted by isAmericanCarrier print the localized carrier
                    // name resource. Other codes print the segment's operator name, falling back
                    // to an empty string.
                    itinerary.append("\n\n" + flightLabel + ": " +
                            (isAmericanCarrier(segment.getOperatorCode()) ? context.getResources().getString(R.string.american_airlines) :
                                    Objects.firstNonNull(new String[]{segment.getOperatorName(), ""})) + " " +
                            segment.getFlight() + "\n");
                    itinerary.append(sDepDate + ": " + segment.getDepartDate() + "\n");
                    itinerary.append(sDepAir + ": " + segment.getOriginAirportCode() + "\n");
                    itinerary.append(sSchedDep + ": " + segment.getDepartTime() + "\n");
                    addField(itinerary, sDepTerm, segment.getDepartTerminal());
                    addField(itinerary, sDepGate, segment.getDepartGate());
                    itinerary.append(sArrAir + ": " + segment.getDestinationAirportCode() + "\n");
                    itinerary.append(sSchedArr + ": " + segment.getArriveTime() + "\n");
                    addField(itinerary, sArrTerm, segment.getArriveTerminal());
                    addField(itinerary, sArrGate, segment.getArriveGate());
                    addField(itinerary, sBaggageClaim, segment.getBaggageClaim());
                }

                AAShareUtils.sendEmail(addr, subject, itinerary.toString());
            }
        }
    }

    /**
     * Returns the advantage number of the traveler whose id matches exactly. Returns null when the
     * reservation is null or no traveler matches.
     */
    public static String getAANumberFromFlightData(FlightData flightData, String travelerId) {
        if (flightData != null) {
            TravelerData traveler = getTraveler(flightData.getTravelers(), travelerId);
            if (traveler != null) {
                return traveler.getAdvantageNumber();
            }
        }

        return null;
    }

    /**
     * First chooses one reaccommodation segment by comparing timeIntervalFromNow results. It then
     * looks for the reservation segment with the same flight number, origin and destination,
     * ignoring case. With no match, it returns the last non-operating segment's index, or -1 when
     * there is none. Any exception, such as a missing reaccommodation option, falls back to
     * mostRelevantSegmentIndex.
     */
    public static int getMostRelevantSegmentIndexFromReacommFlights(FlightData flightData) {
        int relevantIndex;
        try {
            Segment tempReSegment = null;
            for (int ii = 0; ii < flightData.getReaccomOption().getSegments().size(); ii++) {

                Segment reseg = flightData.getReaccomOption().getSegments().get(ii);

                // The first segment seeds the candidate. A later one replaces it only when the
                // candidate's interval isAfter the later one's, so on a tie the earlier segment
                // stays.
                if (tempReSegment == null) {

                    tempReSegment = reseg;

                } else if (AADateTimeUtils.timeIntervalFromNow(tempReSegment.getFromDepartureDateTime())
                        .isAfter(AADateTimeUtils.timeIntervalFromNow(reseg.getFromDepartureDateTime()))) {

                    tempReSegment = reseg;
                }
            }
            // Reset to -1, so only a non-operating segment seen during the scan can serve as the
            // fallback.
            relevantIndex = -1;
            int ii = 0;

            // ii advances on every path except a match, so a match leaves ii at the matching index
            // and breaks. A non-operating segment is tested first, so it is only remembered and
            // never taken as the match.
            while (ii < flightData.getSegments().size()) {

                SegmentData currentSegment = flightData.getSegments().get(ii);

                // remember the last non operating segment as fallback
                if (currentSegment.isNonOperating()) {

                    relevantIndex = ii;
                    ii++;

                } else if (tempReSegment != null &&
                        tempReSegment.getFlightNumber().equalsIgnoreCase(currentSegment.getFlight()) &&
                        tempReSegment.getFromAirportcode().equalsIgnoreCase(currentSegment.getOriginAirportCode()) &&
                        tempReSegment.getToAirportCode().equalsIgnoreCase(currentSegment.getDestinationAirportCode())) {

                    break;

                } else {

                    ii++;
                }
            }

            // ii reaching the list size means no match. With segments [non-operating, A, B], no
            // match returns 0, while a match on B returns 2.
            relevantIndex = (ii >= flightData.getSegments().size() ? relevantIndex : ii);

        } catch (Exception ex) {

            // Catches anything thrown above, including a null reservation, a missing
            // reaccommodation option or null flight fields, and uses the general rule instead; a
            // null reservation there gives -1.
            relevantIndex = mostRelevantSegmentIndex(flightData);
        }
        return relevantIndex;
    }

    /**
     * Construct passenger's first name and last name using the Pipe character format.
     *
     * @param firstName the first name
     * @param lastName  the last name
     * @return a pipe delimited String representing concatenation of firstName and lastName, or empty String if firstName and lastName are both null or empty
     */
    @NonNull
    public static String getPipeDelimitedPassengerName(@Nullable String firstName, @Nullable String lastName) {
        // Nulls become empty, so a single missing name still keeps the pipe: ("a", null) yields
        // "A|" and (null, "b") yields "|B".
        firstName = Objects.nullToEmpty(firstName);
        lastName = Objects.nullToEmpty(lastName);

        if (firstName.isEmpty() && lastName.isEmpty()) {
            return "";
        }
        return (firstName + "|" + lastName).toUpperCase();
    }

    /**
     * Takes the first check-in entry whose flight id equals the segment's, then returns the seat
     * of the checked-in traveler whose id equals travelerId. If the reservation, its check-in
     * data, the segment, a matching entry or the traveler is missing, it falls back to
     * getDefaultSeatNumber(segment) and logs at debug level.
     */
    public static String getSeatNumber(FlightData reservation, SegmentData segment, String travelerId) {
        if (reservation != null) {
            List<CheckInInfo> checkIns = reservation.getCheckInData();
            if (checkIns != null && segment != null) {
                CheckInInfo matchingCheckIn = null;
                for (CheckInInfo checkInInfo : checkIns) {
                    if (checkInInfo.getFlightId() == segment.getFlightId()) {
                        matchingCheckIn = checkInInfo;
                        break;
                    }
                }

                if (matchingCheckIn != null) {
                    List<TravelerData> checkedInTravelers = matchingCheckIn.getCheckInTravelers();
                    if (checkedInTravelers != null) {
                        for (TravelerData traveler : checkedInTravelers) {
                            if (traveler.getTravelerID().equals(travelerId)) {
                                return traveler.getSeat();
                            }
                        }
                    }
                }
            }
        }

        // Every path that does not return a checked-in seat ends here.
        String seatNumber = getDefaultSeatNumber(segment);
        DebugLog.d(TAG, "Didn't find traveler with correct name. setting default seat: %s", seatNumber);
        return seatNumber;
    }

    /**
     * Finds a traveler whose id matches the reservation's requester id, ignoring case, and then
     * asks getSeatNumber for that requester's seat. With no requester match, it returns
     * getDefaultSeatNumber(segment).
     */
    public static String getSeatNumberForRequesterTraveler(FlightData reservation, SegmentData segment) {
        String seat = null;
        if (reservation != null) {
            List<TravelerData> travelers = reservation.getTravelers();
            if (travelers != null) {
                String requesterTravelerId = reservation.getRequesterId();
                for (TravelerData traveler : travelers) {
                    if (requesterTravelerId != null &&
                            requesterTravelerId.equalsIgnoreCase(traveler.getTravelerID())) {
                        return getSeatNumber(reservation, segment, requesterTravelerId);
                    }
                }
            }
        }

        if (seat == null) {
            seat = getDefaultSeatNumber(segment);
        }

        return seat;
    }

    /**
     * Returns the index of the first segment that matches the flight number and origin, both
     * ignoring case, and whose scheduled departure has the same month and day as departDateAA.
     * With no match, it returns mostRelevantSegmentIndex(reservation). It does the same if parsing
     * or a null field throws, and logs the exception in that case.
     */
    public static int getSegmentIndexFromFlightContext(FlightData reservation, String flightNumber, String originAirportCode, String departDateAA) {
        try {
            if (reservation != null) {
                List<SegmentData> allSegments = reservation.getSegments();
                if (allSegments != null) {
                    for (int i = 0; i < allSegments.size(); i++) {
                        SegmentData currentSegment = allSegments.get(i);
                        if (currentSegment.getFlight().equalsIgnoreCase(flightNumber) &&
                                currentSegment.getOriginAirportCode().equalsIgnoreCase(originAirportCode)) {
                            DateTime segmentDate = AADateTimeUtils.parseDateFromAA(currentSegment.getRawScheduledDepartDateAAFormat());
                            DateTime passedDate = AADateTimeUtils.parseDateFromAA(departDateAA);
                            // Only the month and day fields are compared, so a segment matches a
                            // passed date with the same month and day in another year.
                            if (segmentDate.monthOfYear().equals(passedDate.monthOfYear()) &&
                                    segmentDate.dayOfMonth().equals(passedDate.dayOfMonth())) {
                                return i;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

            DebugLog.e(TAG, "Unable to find segment.", ex);
            return mostRelevantSegmentIndex(reservation);
        }
        return mostRelevantSegmentIndex(reservation);
    }

    /**
     * Returns the first traveler whose id matches exactly, with case counted. A null list or id
     * gives null. The comparison is called on travelerId, so a traveler with a null id is simply
     * skipped.
     */
    public static TravelerData getTraveler(List<TravelerData> travelers, String travelerId) {
        if (travelerId == null || travelers == null) {
            return null;
        }

        for (TravelerData traveler : travelers) {
            if (travelerId.equals(traveler.getTravelerID())) {
                return traveler;
            }
        }

        return null;
    }

    /**
     * @param url the url
     * @return the boarding pass id contained in url. For direct boarding pass links, this is
     * easy to parse. For short links, we make up an id based off the search parameters
     * <p/>
     * Return null if can't get an id
     */
    public static String idFromBoardingPassUrl(String url) {
        if (url == null) {
            return null;
        }
        // The key form returns everything after the 16-character "boardingPassKey=", including any
        // parameters that follow it.
        int indexOfKey = url.indexOf("boardingPassKey=");
        if (indexOfKey >= 0) {
            return url.substring(indexOfKey + 16);
        } else {
            int indexOfFirstName = url.indexOf("?firstName=");
            if (indexOfFirstName >= 0) {
                // Short-link form: takes the text after the 11-character "?firstName=" and turns
                // each listed parameter name, spaces and plus signs into underscores. For example,
                // "?firstName=A&lastName=B&recordLocator=C" gives "A_B_C". Parameters not in the
                // list keep their "&name=" text.
                return url.substring(indexOfFirstName + 11)
                        .replace("&lastName=", "_")
                        .replace("&recordLocator=", "_")
                        .replace("&travelerId=", "_")
                        .replace("&flightNumber=", "_")
                        .replace("&originCode=", "_")
                        .replace(' ', '_')
                        .replace('+', '_')
                        ;
            }
        }
        return null;
    }

    /**
     * Expects a non-null reservation with a non-null segment list. An empty list counts as
     * expired; an unknown last arrival time counts as not expired.
     */
    public static boolean isReservationExpired(FlightData reservation) {
        List<SegmentData> segments = reservation.getSegments();
        if (segments.isEmpty()) {
            return true;
        }
        SegmentData lastSegment = segments.get(segments.size() - 1);
        if (lastSegment.getRawArriveTime() == null) {
            return false;
        }
        Long lastSegEndTime = lastSegment.getRawArriveTime().getTime();
        Long timeDiff = System.currentTimeMillis() - lastSegEndTime;
        // Expired only once more than two hours have passed since the last segment's arrival. An
        // arrival three hours ago gives 3 h > 2 h, so true; exactly two hours is still false.
        return timeDiff > TWO_HOURS_IN_MILLIS;
    }

    /**
     * True when now is less than 72 hours before or after the arrival of the next relevant
     * segment. False when there is no such segment.
     */
    public static boolean isReservationWithin72Hours(FlightData reservation) {
        SegmentData segment = reservation.getNextRelevantSegment();
        if (segment == null) {
            return false;
        }
        // The next relevant segment must have a raw arrival time, because it is read without a
        // null check.
        Long segEndTime = segment.getRawArriveTime().getTime();
        Long timeDiff = System.currentTimeMillis() - segEndTime;
        // The absolute value makes the window two-sided. An arrival 10 hours ahead or 10 hours ago
        // both give true; one 80 hours away gives false.
        return Math.abs(timeDiff) < SEVENTY_TWO_HOURS_IN_MILLIS;
    }

    /**
     * Builds the same per-segment blocks as emailItinerary and passes them to
     * AAShareUtils.sendMessage. There is no opening description or subject, the first block has no
     * leading blank lines, and empty terminal, gate or baggage claim lines are left out instead of
     * shown as "--".
     */
    public static void messageItinerary(FlightData itin) {
        if (itin != null) {
            Context context = AALibUtils.get().getContext();
            Resources resources = context.getResources();
            List<SegmentData> segments = itin.getSegments();

            if (segments != null && segments.size() > 0) {
                StringBuilder itinerary = new StringBuilder();
                boolean onesegment = (segments.size() == 1);
                String sFlight = resources.getString(R.string.flight);
                String sDepDate = resources.getString(R.string.dep_date);
                String sDepAir = resources.getString(R.string.dep_air);
                String sSchedDep = resources.getString(R.string.sched_dep);
                String sDepTerm = resources.getString(R.string.dep_term);
                String sDepGate = resources.getString(R.string.dep_gate);
                String sArrAir = resources.getString(R.string.arr_air);
                String sSchedArr = resources.getString(R.string.sched_arr);
                String sArrTerm = resources.getString(R.string.arr_term);
                String sArrGate = resources.getString(R.string.arr_gate);
                String sBaggageClaim = resources.getString(R.string.arr_bag_claim);

                for (int ii = 0; ii < segments.size(); ++ii) {
                    SegmentData segment = segments.get(ii);

                    String flightLabel = sFlight;
                    if (!onesegment) {
                        flightLabel = sFlight + " " + (ii + 1);
                    }

                    // "Flight X: <operator> <flight number>"
                    String operator;
                    if (isAmericanCarrier(segment.getOperatorCode())) {
                        operator = context.getResources().getString(R.string.american_airlines);
                    } else {
                        operator = Objects.firstNonNull(new String[]{segment.getOperatorName(), ""});
                    }

                    itinerary.append(flightLabel + ": " + operator + " " + segment.getFlight() + "\n");
                    itinerary.append(sDepDate + ": " + segment.getDepartDate() + "\n");
                    itinerary.append(sDepAir + ": " + segment.getOriginAirportCode() + "\n");
                    itinerary.append(sSchedDep + ": " + segment.getDepartTime() + "\n");

                    if (!Objects.isNullOrEmpty(segment.getDepartTerminal())) {
                        itinerary.append(sDepTerm + ": " + segment.getDepartTerminal() + "\n");
                    }

                    if (!Objects.isNullOrEmpty(segment.getDepartGate())) {
                        itinerary.append(sDepGate + ": " + segment.getDepartGate() + "\n");
                    }

                    itinerary.append(sArrAir + ": " + segment.getDestinationAirportCode() + "\n");
                    itinerary.append(sSchedArr + ": " + segment.getArriveTime() + "\n");

                    if (!Objects.isNullOrEmpty(segment.getArriveTerminal())) {
                        itinerary.append(sArrTerm + ": " + segment.getArriveTerminal() + "\n");
                    }

                    if (!Objects.isNullOrEmpty(segment.getArriveGate())) {
                        itinerary.append(sArrGate + ": " + segment.getArriveGate() + "\n");
                    }

                    if (!Objects.isNullOrEmpty(segment.getBaggageClaim())) {
                        itinerary.append(sBaggageClaim + ": " + segment.getBaggageClaim() + "\n");
                    }

                    // extra newline after each "Flight X" block
                    itinerary.append("\n");
                }

                AAShareUtils.sendMessage(itinerary.toString());
            }
        }
    }

    /**
     * Returns the segment at mostRelevantSegmentIndex, or null when that index is -1, which
     * happens for a null reservation or a missing or empty segment list.
     */
    public static SegmentData mostRelevantSegment(FlightData reservation) {
        int segmentIndex = mostRelevantSegmentIndex(reservation);
        if (segmentIndex != -1) {
            return reservation.getSegments().get(segmentIndex);
        }
        return null;
    }

    /**
     * Scans segments in order and stops at the first one whose arrival status is not ARRIVED.
     */
    public static int mostRelevantSegmentIndex(FlightData reservation) {
        int segmentIndex = -1;
        if (reservation != null) {
            List<SegmentData> segments = reservation.getSegments();
            if (segments != null) {
                for (int i = 0, size = segments.size(); i < size; i++) {
                    SegmentData segment = segments.get(i);
                    if (segment.getArriveStatus() != FlightStatus.ARRIVED) {
                        segmentIndex = i;
                        break;
                    }

                    // Only the last segment reaches this check, and only when every earlier
                    // segment has arrived and this one has a raw arrival time.
                    if (size <= i + 1 && segment.getRawArriveTime() != null) {
                        Long segmentEndTime = segment.getRawArriveTime().getTime();
                        Long timeDiff = System.currentTimeMillis() - segmentEndTime;
                        Float totalNumSeconds = ((Float) (((float) timeDiff) / 1000));
                        Float totalNumHours = totalNumSeconds / 60 / 60;

                        // Elapsed hours are floored, so anything under five hours since arrival
                        // counts as at most 4 and selects this segment; 4.9 hours gives 4. A
                        // future arrival gives a negative value and also passes.
                        if ((int) Math.floor(totalNumHours) <= 4) {
                            segmentIndex = i;
                            break;
                        }
                    }
                }
            }
        }

        // Returns the first segment not yet ARRIVED, otherwise the last index. The result is -1
        // only when the reservation or its segment list is missing or empty.
        return (segmentIndex == -1 && reservation != null && reservation.getSegments() != null
                ? reservation.getSegments().size() - 1 : segmentIndex);
    }

    /**
     * Chooses between the progress screen, for a first load or a restarted download, and the
     * boarding pass screen. It reads a per-PNR "pressed view passes" flag from preferences and
     * counts the expected passes with boardingPassRoomListForReservation. It then checks the
     * results map, keyed by boarding pass key, for WAITING entries and for rooms with no entry.
     */
    public BoardingPassScreenState determineBoardingPassScreenState(FlightData itinerary, ArrayList<String> departedTravelerIdList, Map<String,
            Status> boardingPassDownloadResults) {

        BoardingPassScreenState results;
        boolean userPressedViewPasses;
        boolean atLeast1DownloadInProgress;
        boolean atLeast1TravelerIsMissing;

        // get state variables...
        String pnr = itinerary.getPnr();
        // The key embeds the PNR, so PNR ABC123 gives "userPressedViewPassesOnPnr|ABC123". The
        // flag reads false when it was never saved.
        String listName = String.format("userPressedViewPassesOnPnr|%s", pnr);
        userPressedViewPasses = PreferencesHelper.getBoolean(listName, false);

        // calculate other state variables...
        List<BoardingPassRoom> roomList = boardingPassRoomListForReservation(itinerary, departedTravelerIdList);
        int expectedNumUseableBoardingPassDownloadResults = roomList.size();
        // With no results map, the method assumes no download is in progress and no traveler is
        // missing.
        if (boardingPassDownloadResults == null) {
            atLeast1DownloadInProgress = false;
            atLeast1TravelerIsMissing = false;
        } else {
            // see whether at least one download state is in WAITING state
            atLeast1DownloadInProgress = boardingPassDownloadResults.containsValue(Status.WAITING);

            // determine whether at least 1 traveler on itinerary is missing from BP dictionary
            atLeast1TravelerIsMissing = false;
            // Stops at the first expected room whose boarding pass key has no entry in the
            // results.
            for (BoardingPassRoom room : roomList) {
                if (!boardingPassDownloadResults.containsKey(room.getBoardingPassKey())) {
                    atLeast1TravelerIsMissing = true;
                    break;
                }
            }
        }


        // make the decision...
        if ((expectedNumUseableBoardingPassDownloadResults > 1 && boardingPassDownloadResults == null) || !userPressedViewPasses) {
            // Reached when the flag is unset, or when more than one pass is expected and there are
            // no results yet. An unset flag with a WAITING entry restarts the download. Every
            // other case here is an initial load; for example, flag set, three rooms and a null
            // map.
            if (!userPressedViewPasses && atLeast1DownloadInProgress) {
                results = BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD;
            } else {
                results = BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD;
            }
        } else if (atLeast1TravelerIsMissing) {
            // Clears the flag before restarting, so later calls take the first branch until the
            // flag is set again. Example: flag set, two rooms, and results holding only one of
            // their keys.
            PreferencesHelper.saveBoolean(listName, false);
            results = BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD;
        } else {
            // Reached when the flag is set and every expected room has a result entry, or when the
            // flag is set with at most one room and a null map.
            results = BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN;
        }

        return results;
    }

    public BusinessBridgeInterface getBusinessBridge() {
        return mBusinessBridgeInterface;
    }

    public CoreBusinessBridgeInterface getCoreBusinessBridge() {
        return mCoreBusinessBridgeInterface;
    }

    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    /**
     * Returns null unless UserManager has a current user. Otherwise it returns the first stored
     * reservation for which mostRelevantSegmentIndex is not -1, that is, the first with a
     * non-empty segment list.
     */
    public FlightData getFlightDataForMostRelevantSegment() {
        if (UserManager.INSTANCE.getCurrentUser() != null) {
            List<FlightData> flights = getFlightDataList();
            if (flights != null && flights.size() > 0) {
                for (FlightData flight : flights) {
                    int mostRelevantSegIndex = mostRelevantSegmentIndex(flight);
                    if (mostRelevantSegIndex != -1) {
                        return flight;
                    }
                }
            }
        }
        return null;
    }

    public List<FlightData> getFlightDataList() {
        return flightDataList;
    }

    public static synchronized BusinessUtils get() {
        return INSTANCE;
    }

    /**
     * Used when no checked-in seat is found. Returns the segment's own seat passed through
     * AATextUtils.alt, or "--" for a null segment.
     */
    public static String getDefaultSeatNumber(SegmentData segment) {
        if (segment != null) {
            return AATextUtils.alt(segment.getSeat());
        } else {
            return "--";
        }
    }

    /**
     * The literals call equals, so a null code returns false. These three codes make the itinerary
     * text print the localized carrier name resource.
     */
    public static boolean isAmericanCarrier(String code) {
        return ("AA".equals(code) || "AE".equals(code) || "AX".equals(code));
    }

    /**
     * Whether the trip of this traveler and record locator is shown on the home screen (the flight
     * card's switch); true until it is switched off.
     */
    public boolean getShowOnHomeScreen(String firstName, String lastName, String recordLocator) {
        return PreferencesHelper.getBoolean(showOnHomeScreenKey(firstName, lastName, recordLocator), true);
    }

    public void setShowOnHomeScreen(String firstName, String lastName, String recordLocator, boolean show) {
        PreferencesHelper.saveBoolean(showOnHomeScreenKey(firstName, lastName, recordLocator), show);
    }

    /**
     * Orders the record locator, then first and last name, each null-to-empty and upper-cased. So
     * ("x", "y", "abc") and ("X", "Y", "ABC") share the key "showOnHomeScreen|ABC|X|Y".
     */
    private static String showOnHomeScreenKey(String firstName, String lastName, String recordLocator) {
        return String.format("showOnHomeScreen|%s|%s|%s", Objects.nullToEmpty(recordLocator).toUpperCase(),
                Objects.nullToEmpty(firstName).toUpperCase(), Objects.nullToEmpty(lastName).toUpperCase());
    }

    public void setBusinessBridge(BusinessBridgeInterface bridge) {
        mBusinessBridgeInterface = bridge;
    }

    /**
     * commit writes the flag synchronously on the calling thread.
     */
    public void setContinueAsGuestSelectedProperty(Context context, boolean selected) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                KEY_CONTINUE_AS_GUEST_SELECTED, selected).commit();
    }

    public void setCoreBusinessBridge(CoreBusinessBridgeInterface bridge) {
        mCoreBusinessBridgeInterface = bridge;
    }

    public void setCrashReporterListener(CrashReporterListener listener) {
        crashReporterListener = listener;
    }

    /**
     * Stores the list itself, not a copy, so changes made later by either side are shared.
     */
    public void setFlightDataList(List<FlightData> flights) {
        flightDataList = flights;
    }

    /**
     * Expects a top-level "flightSchedules" object whose optional "flights" array holds one inner
     * array of segment objects per flight. The core bridge fills each segment, so it must already
     * be set. A null result becomes an empty string, which the JSONObject constructor rejects with
     * a JSONException, just as a missing "flightSchedules" is rejected.
     */
    public SegmentList parseSegmentList(String result) throws AAError.ErrorMessageException, JSONException {
        if (result == null) {
            DebugLog.w(TAG, "Parameter 'result' was null. Forcing to empty String");
            result = "";
        }
        JSONObject jsonResult = new JSONObject(result);
        JSONObject jsonSegmentData = jsonResult.getJSONObject("flightSchedules");

        SegmentList segs = new SegmentList();

        // A missing "flights" array yields an empty SegmentList rather than an error.
        JSONArray jSegmentArray = jsonSegmentData.optJSONArray("flights");
        if (jSegmentArray != null) {
            //Loop through "flights" array (which is actually one or more sub-arrays)
            for (int i = 0; i < jSegmentArray.length(); i++) {
                //Get a list of segments
                JSONArray segmentSubList = jSegmentArray.getJSONArray(i);
                // Restarts at 0 for every inner array, so ids number segments within one flight.
                // For [[s1, s2], [s3]], s1 gets 0, s2 gets 1 and s3 gets 0.
                int flightId = 0;
                //Loop through each segment populating our SegmentData object
                for (int j = 0, len = segmentSubList.length(); j < len; ++j) {
                    JSONObject jSegment = segmentSubList.getJSONObject(j);
                    SegmentData seg = new SegmentData();
                    getCoreBusinessBridge().populateSegFromData(
                            null, seg, jSegment);
                    seg.setFlightId(flightId);
                    segs.add(seg);
                    // After the pre-increment, flightId equals the number of segments handled so
                    // far. It reaches len only at the inner array's final segment, which is then
                    // marked last; s2 and s3 in the example above.
                    if (++flightId == len) {
                        seg.setLastSegmentOfFlight(true);
                    }
                }
            }
        }

        return segs;
    }

    /**
     * Reads the flag saved by setContinueAsGuestSelectedProperty and returns false when it was
     * never saved.
     */
    public boolean showGuestHomeScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CONTINUE_AS_GUEST_SELECTED, false);
    }

    /**
     * Replaces, inside the shared list itself, the first stored reservation whose PNR equals the
     * given one. Returns false for a null reservation, an empty PNR, no stored list or no match.
     * The stored list must support set.
     */
    public boolean updateFlightData(FlightData flightData) {
        if (flightData != null) {
            String pnr = flightData.getPnr();
            if (!Objects.isNullOrEmpty(pnr)) {
                List<FlightData> flights = getFlightDataList();
                if (flights != null) {
                    for (int i = 0; i < flights.size(); i++) {
                        FlightData flightInfo = flights.get(i);
                        if (pnr.equals(flightInfo.getPnr())) {
                            flights.set(i, flightData);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
