/*
 * Builds the JSON body for an offers request that covers one slice of a reservation. The
 * constructor stores the record locator, product type, chosen slice and flight data, and takes the
 * traveler list from the flight. toJsonObject then assembles the record locator, the flight's
 * reservation status, an offer types array, a traveler array and a flights array from private
 * helpers. Apart from the constructor, only getTravelers, toJsonObject and toString are public, so
 * callers supply every value through the constructor.
 */
package com.aa.android.samedayflightchange.model;

import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class OffersRequest {

	private static final String JSON_LIST_AIR_TRAVELLERS = "airTravelers";
	private static final String JSON_PROPERTY_TRAVEL_ID = "travelerId";
	private static final String JSON_PROPERTY_FIRST_NAME = "firstName";
	private static final String JSON_PROPERTY_LAST_NAME = "lastName";
	private static final String JSON_PROPERTY_RESERVATION_STATUS = "reservationStatus";
	private static final String JSON_LIST_OFFER_TYPES = "offerTypes";
	private static final String JSON_LIST_FLIGHTS = "flights";
	private static final String JSON_PROPERTY_DESTINATION_AIRPORT_CODE = "destinationAirportCode";
	private static final String JSON_PROPERTY_ORIGIN_AIRPORT_CODE = "originAirportCode";
	private static final String JSON_PROPERTY_DEPART_DATE = "departDate";
	private static final String JSON_PROPERTY_FLIGHT_NUMBER = "flightNumber";
	private static final String JSON_PROPERTY_FLIGHT_ID = "flightId";
	private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";

	String mRecordLocator;
	List<TravelerData> mTravelers;
	FlightData mFlightData;
	EligibleOffer.OfferProductType mProductType;
	Slice mCurrentSlice;

	public OffersRequest(String recordLocator, FlightData flightData,
						 Slice currentSegment,
						 EligibleOffer.OfferProductType productTypes) {
		setRecordLocator(recordLocator);
		setProductType(productTypes);
		setCurrentSlice(currentSegment);
		setFlightData(flightData);
		// A null flightData leaves the traveler list null, and toJsonObject then throws when it
		// reads the reservation status or iterates the travelers, so a non-null flight is a
		// precondition for serializing.
		if(flightData != null){
			setTravelers(flightData.getTravelers());
		}
	}

	private String getRecordLocator() {
		return mRecordLocator;
	}

	private void setRecordLocator(String recordLocator) {
		this.mRecordLocator = recordLocator;
	}

	public List<TravelerData> getTravelers() {
		return mTravelers;
	}

	private void setTravelers(List<TravelerData> travelers) {
		this.mTravelers = travelers;
	}


	private FlightData getFlightData() {
		return mFlightData;
	}

	private void setFlightData(FlightData flightData) {
		this.mFlightData = flightData;
	}

	private String getProductType() {
		return mProductType.getProductTypeCode();
	}
	private void setProductType(EligibleOffer.OfferProductType productTypes) {
		this.mProductType = productTypes;
	}

	private void setCurrentSlice(Slice currentSlice) {
		this.mCurrentSlice = currentSlice;
	}

	private Slice getCurrentSlice() {
		return mCurrentSlice;
	}


	public JsonObject toJsonObject(){
		JsonObject json = new JsonObject();

		json.addProperty(JSON_PROPERTY_RECORD_LOCATOR, getRecordLocator());
		// The reservation status is read from the stored flight data when serializing, not copied
		// at construction.
		json.addProperty(JSON_PROPERTY_RESERVATION_STATUS, getFlightData().getReservationStatus());
		json.add(JSON_LIST_OFFER_TYPES, getOffersTypesJsonArray());
		json.add(JSON_LIST_AIR_TRAVELLERS, getAirTravelersJsonArray());
		json.add(JSON_LIST_FLIGHTS, getFlightsJsonArray());

		return json;
	}

	/**
	 * Holds exactly one element, the code of the stored product type, which therefore must not be
	 * null.
	 */
	private JsonArray getOffersTypesJsonArray() {
		JsonArray json = new JsonArray();

		json.add(getProductType());
		return json;
	}

	private JsonArray getAirTravelersJsonArray() {
		JsonArray json = new JsonArray();

		// Adds one object per traveler in list order, carrying only the id, first name and last
		// name; an empty traveler list yields an empty array.
		for (TravelerData traveler : getTravelers()) {
			JsonObject travelerObject = new JsonObject();
			travelerObject.addProperty(JSON_PROPERTY_TRAVEL_ID, traveler.getTravelerID());
			travelerObject.addProperty(JSON_PROPERTY_FIRST_NAME, traveler.getFirstName());
			travelerObject.addProperty(JSON_PROPERTY_LAST_NAME, traveler.getLastName());
			json.add(travelerObject);
		}

		return json;
	}

	private JsonArray getFlightsJsonArray() {
		JsonArray json = new JsonArray();
		// Without a current slice the flights array is sent empty rather than omitted. With one,
		// it contains a single inner array of that slice's segments, so a two-segment slice gives
		// [[seg, seg]].
		if(getCurrentSlice() != null) {
			JsonArray sliceJson = new JsonArray();
			for (SegmentData segmentData : getCurrentSlice().getSegments()) {
				JsonObject segmentJson = new JsonObject();
				segmentJson.addProperty(JSON_PROPERTY_FLIGHT_ID, segmentData.getFlightId());
				segmentJson.addProperty(JSON_PROPERTY_FLIGHT_NUMBER, segmentData.getFlight());
				// The raw departure time is stringified directly, so every segment in the slice
				// needs one.
				segmentJson.addProperty(JSON_PROPERTY_DEPART_DATE, segmentData.getRawDepartTime().toString());
				segmentJson.addProperty(JSON_PROPERTY_ORIGIN_AIRPORT_CODE, segmentData.getOriginAirportCode());
				segmentJson.addProperty(JSON_PROPERTY_DESTINATION_AIRPORT_CODE, segmentData.getDestinationAirportCode());
				sliceJson.add(segmentJson);
			}
			json.add(sliceJson);
		}

		return json;
	}

	@Override
	public String toString() {
		return toJsonObject().toString();
	}
}
