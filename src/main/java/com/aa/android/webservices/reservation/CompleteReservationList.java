/*
 * Parses a reservation list response into FlightData objects and keeps them together with the
 * subset that carried full reservation details. parse walks myFlights.reservationList and builds a
 * FlightData for each entry. For any entry with an embedded reservation object, it calls
 * parseNextReservation, which fills in details, segments, travelers and check-in data and reports
 * whether a reaccommodation option was present. Each detailed flight is also saved in a
 * FlightDataCache under a key built from the requester's name and record locator. The whole list
 * can then be put into a SpiceManager cache keyed by user.
 */
package com.aa.android.webservices.reservation;

import android.content.Context;

import com.aa.android.AApplication;
import com.aa.android.StringUtils;
import com.aa.android.network.api.ReservationApi;
import com.aa.android.network.api.ReservationListApi;
import com.aa.android.network.cache.FlightDataCache;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.network.model.ReacommOption;
import com.aa.android.network.model.user.AAUser;
import com.aa.android.util.JsonHelper;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.WebServiceException;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteReservationList {
    private static final String TAG = CompleteReservationList.class.getSimpleName();

    /**
     * Every entry in the response, in response order.
     */
    private ArrayList<FlightData> mFlights = new ArrayList<FlightData>();
    /**
     * Only the entries whose embedded reservation details parsed without a WebServiceException.
     */
    private ArrayList<FlightData> mNextReservation = new ArrayList<FlightData>();
    /**
     * The first detailed flight, in response order, that carried a reaccomOption; null when none
     * did.
     */
    private FlightData mNextReservationWithReacomm = null;

    public void setFlights(ArrayList<FlightData> flights) {
	mFlights = flights;
    }

    public ArrayList<FlightData> getFlights() {
	return mFlights;
    }

    public void setNextReservation(ArrayList<FlightData> nextFlightList) {
	mNextReservation = nextFlightList;
    }

    public ArrayList<FlightData> getNextReservation() {
	return mNextReservation;
    }

    /**
     * Returns zero when the flight list was set to null.
     */
    public int getFlightCount() {
        return mFlights != null ? mFlights.size() : 0;
    }

    /**
     * Returns the parsed list. A JSONException from a missing required field such as myFlights,
     * reservationList or recordLocator propagates, and the database helper is still released
     * first.
     */
    public static CompleteReservationList parse(String response) throws JSONException {
        CompleteReservationList list = null;
        // The helper taken here is released in the finally block on every path, so each call to
        // parse pairs one getHelper with one releaseHelper.
        AADatabaseHelper dbHelper = AADatabaseHelper.getHelper();

        try {
            Logger.info(TAG, "Parsing reservation data");
            Context context = AApplication.getContext();
            JSONObject root = new JSONObject(response);
            FlightDataCache cache = new FlightDataCache(dbHelper);


            ArrayList<FlightData> mFlights = new ArrayList<FlightData>();
            ArrayList<FlightData> mNextReservation = new ArrayList<FlightData>();
            FlightData mNextReservationWithReacomm = null;
            ArrayList<FlightData> nextFlights = new ArrayList<FlightData>();

            JSONObject reservationList = root.getJSONObject("myFlights");
            JSONArray flights = reservationList.getJSONArray("reservationList");

            for (int i = 0; i < flights.length(); i++) {
                FlightData flight = new FlightData();

                JSONObject flightData = flights.getJSONObject(i);

                String name = StringUtils.formatName(flightData.optString("reservationName"));
                flight.setTitle(name);

                String pnr = flightData.getString("recordLocator");
                flight.setPnr(pnr);

                if (!flightData.isNull("flightDate")) {
                    String s = flightData.getString("flightDate");
                    Date d = AAWebServiceClient.parseDateTime(s);
                    flight.setFlightDate(d);
                }

                // nextRes defaults to false when it is absent.
                boolean isNextRes = flightData.optBoolean("nextRes");
                flight.setIsNextReservation(isNextRes);
                if (isNextRes) {
                    nextFlights.add(flight);
                }

                JSONObject reservation = flightData.optJSONObject("reservation");

                // Details are parsed whenever a reservation object is present, even when nextRes
                // is false; that mismatch is only logged.
                if (reservation != null) {
                    if (!isNextRes) {
                        Logger.warn(TAG, "reservation data is not null, but isNextRes = false");
                    }

                    // An error reported inside the reservation object drops only that flight's
                    // details; the flight itself is still added to the full list below.
                    try {
                        boolean hasReacomm = parseNextReservation(context, flight, reservation);
                        // Only the first flight with a reaccommodation option is kept. For
                        // example, if entries 2 and 4 both have one, entry 2 is kept.
                        if (hasReacomm && mNextReservationWithReacomm == null) {
                            mNextReservationWithReacomm = flight;
                        }
                        mNextReservation.add(flight);

                        // Cache failures are logged and ignored, so one failed save does not stop
                        // the remaining entries from being parsed.
                        try {
                            TravelerData traveler = flight.getRequesterTraveler();
                            // The key is built with ReservationApi's key helper from the requester
                            // traveler's first and last name and the record locator.
                            String key = ReservationApi.Callable.getCacheKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr());
                            cache.save(flight, key);
                            Logger.verbose(TAG, "successfully saved to cache: %s", flight);
                        } catch (CacheSavingException ex) {
                            Logger.verbose(TAG, "Error saving to cache", ex);
                        } catch (CacheCreationException ex) {
                            Logger.verbose(TAG, "Error creating cache", ex);
                        }
                    } catch (WebServiceException ex) {
                        Logger.warn(TAG, "Error parsing Next Reservation");
                    }
                }

                mFlights.add(flight);
            }

            list = new CompleteReservationList();
            list.setFlights(mFlights);
            list.setNextReservation(mNextReservation);
            list.setNextReservationWithReacomm(mNextReservationWithReacomm);
        } finally {

            AADatabaseHelper.releaseHelper();
        }
        return list;
    }

    /**
     * Fills flight from the full reservation object and returns true only when a non-null
     * reaccomOption was present. throwIfError runs first, so a reservation that carries an error
     * raises WebServiceException before any field is set.
     */
    private static final boolean parseNextReservation(Context context, FlightData flight, JSONObject reservation) throws WebServiceException, JSONException {
	AAWebServiceClient.throwIfError(context, reservation);
	List<SegmentData> segmentList = null;
	String messageParam;
	flight.setInternational(reservation.optBoolean("international"));
	flight.setRequesterId(JsonHelper.optString(reservation, "requesterId", null));
	flight.setConnectionBeyond8Hrs(reservation.optBoolean("conxnBeyond8Hrs"));
	flight.setNeedUsDestAddress(reservation.optBoolean("needUSDestAddress"));

	if (!reservation.isNull("reservationLocked")) {
	    flight.setReservationLocked(reservation.getBoolean("reservationLocked"));
	}

	if (!reservation.isNull("flightDate")) {
	    String s = reservation.getString("flightDate");
	    Date d = AAWebServiceClient.parseDateTime(s);
	    flight.setFlightDate(d);
	}

	String name = StringUtils.formatName(reservation.optString("reservationName"));
	flight.setTitle(name);

	String pnr = reservation.getString("recordLocator");
	// When the embedded record locator differs from the list entry's, the error is logged, and the
	// embedded one replaces it only if the list value is non-null.
	if (!pnr.equals(flight.getPnr())) {
	    Logger.error(TAG, "Error internal next res does not have the same pnr. List %s, nextREs: %s", flight.getPnr(), pnr);
	    if (flight.getPnr() != null) {
		flight.setPnr(pnr);
	    }
	}

	if (!reservation.isNull("renamable")) {
	    flight.setRenamable(reservation.getBoolean("renamable"));
	}

	flight.setReservationStatus(reservation.getString("reservationStatus"));

	// A non-empty messageParams value is stored on the current user and saved straight away.
	if (!reservation.isNull("messageParams")) {
	    messageParam = reservation.getString("messageParams");
	    if (messageParam != null && messageParam.length() >= 1) {
		AAUser user = AAUser.getCurrentUser();
		user.setMessageParam(messageParam);
		user.saveSilently();
	    }
	}

	if (!reservation.isNull("eligibleForNativeSeat")) {
	    flight.setEligibleForNativeSeat(reservation.getBoolean("eligibleForNativeSeat"));
	}
	if (!reservation.isNull("eligibleForNativeSeatDetailed")) {
	    messageParam = reservation.getString("eligibleForNativeSeatDetailed");
	    flight.setEligibleForNativeSeatDetailed(messageParam);
	}

	if (!reservation.isNull("eligibleForNativeSeatMessage")) {
	    messageParam = reservation.getString("eligibleForNativeSeatMessage");
	    flight.setEligibleForNativeSeatMessage(messageParam);
	}
	Logger.debug(TAG, "nativeSeatINfo:");
	Logger.verbose(TAG, "eligibleForNativeSeat: %s, eligibleForNativeSeatMessage: %s, eligibleForNativeSeatDetailed: %s",
	        flight.isEligibleForNativeSeat() ? "yes" : "no", flight.getEligibleForNativeSeatMessage(),
	        flight.getEligibleForNativeSeatDetailed());

	// Travelers must be set before the check-in data is parsed, because CheckInInfo looks
	// travelers up in flight.getTravelers(). The first segment parse, with the last flag false,
	// gives the regular segments.
	segmentList = SegmentData.parseSegmentsFromReservation(context, flight, reservation, false, false);
	flight.setSegments(segmentList);
	List<TravelerData> travelers = TravelerData.parseTravelersFromReservation(reservation);
	flight.setTravelers(travelers);
	List<CheckInInfo> checkInDataList = CheckInInfo.parseCheckInInfoFromReservation(reservation, flight.getTravelers());
	flight.setCheckInData(checkInDataList);
	// The same parser with the last flag set to true gives the standby segments.
	segmentList = SegmentData.parseSegmentsFromReservation(context, flight, reservation, false, true);
	flight.setStandbySegments(segmentList);

	// Runs after both segments and travelers are set, because it combines the two lists.
	AAWebServiceClient.applyTravelerNames(flight.getTravelers(), flight.getSegments());
	AAWebServiceClient.trackDrinkCoupons(context, flight.getSegments());

	boolean hasReacomm = false;
	// it will set hasReacomm value it will be used outside the function.
	if (!reservation.isNull("reaccomOption")) {
	    JSONObject reacommOptionJson = reservation.getJSONObject("reaccomOption");
	    // The option is parsed again from its JSON text by ReacommOption.parse.
	    ReacommOption reacommOption = ReacommOption.parse(reacommOptionJson.toString());
	    flight.setReacommOption(reacommOption);
	    hasReacomm = true;
	}
	return hasReacomm;
    }

    /**
     * Stores this whole list in the SpiceManager cache under the key that ReservationListApi
     * derives from the user.
     */
    public void putInCache(SpiceManager cacheManager, AAUser currentUser) {
	String key = ReservationListApi.Callable.getCacheKey(currentUser);
	cacheManager.putInCache(key, this);
    }

    public FlightData getNextReservationWithReacomm() {
	return mNextReservationWithReacomm;
    }

    private void setNextReservationWithReacomm(FlightData nextReservationWithReacomm) {
	mNextReservationWithReacomm = nextReservationWithReacomm;
    }
}
