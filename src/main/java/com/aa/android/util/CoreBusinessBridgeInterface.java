/*
 * Declares the reservation parsers the app reaches through one interface. Flight data can come
 * from a JSON string or from an already parsed object, while the segment, traveler, check-in,
 * schedule-change and cabin parsers each take a JSONObject. Check-in parsing takes the traveler
 * list as input, so travelers are parsed before it. Malformed JSON surfaces as JSONException, and
 * the flight-data and segment parsers may also throw AAError.ErrorMessageException.
 */
package com.aa.android.util;

import android.content.Context;

import com.aa.android.model.AAError;
import com.aa.android.model.reservation.CabinClassInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ImportantInformation;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.ScheduleChangeInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.SegmentList;
import com.aa.android.model.reservation.TravelerData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reservation service's JSON into the reservation model (flight data, segments,
 * travelers, check-in information). {@link CoreBusinessBridgeManager} implements it;
 * {@link BusinessUtils#getCoreBusinessBridge()} hands it out.
 */
public interface CoreBusinessBridgeInterface {

    FlightData parseFlightData(String jsonString) throws JSONException, AAError.ErrorMessageException;

    FlightData parseFlightData(JSONObject reservation) throws JSONException, AAError.ErrorMessageException;

    int getImportInformationImageId(ImportantInformation importantInformation);

    /**
     * Unlike the other parsers it needs a Context and the already parsed FlightData along with the
     * reservation object.
     */
    SegmentList parseSegmentsFromReservation(Context context, FlightData flightData, JSONObject reservation,
                                             boolean isGrouped, boolean isStandby)
            throws AAError.ErrorMessageException, JSONException;

    List<TravelerData> parseTravelersFromReservation(JSONObject reservationJson) throws JSONException;

    ScheduleChangeInfo parseScheduleChangeInfo(JSONObject jsonObject) throws JSONException;

    /**
     * Returns nothing: its result is what it writes into the segData it is handed.
     */
    void populateSegFromData(FlightData flightData, SegmentData segData, JSONObject flightsObj) throws JSONException;

    PriorLegFlightInfo parsePriorLegFlightInfo(JSONObject priorLegFlightInfoJson) throws JSONException;

    List<CheckInInfo> parseCheckInInfoFromReservation(JSONObject reservation, List<TravelerData> travelers)
            throws JSONException;

    CabinClassInfo parseCabin(JSONObject cabin) throws JSONException;

    CabinClassInfo parseCabinClassInfo(JSONObject cabinObj) throws JSONException;

    /**
     * App-side part of signing out, run after AAUser has cleared its stored credentials.
     */
    void logOut();
}
