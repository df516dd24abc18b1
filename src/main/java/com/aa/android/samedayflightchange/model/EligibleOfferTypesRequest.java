/*
 * Builds the JSON body for an eligible-offer-types query from a record locator, an offer product
 * type, and the traveler ids, reservation status and slices taken from a flight. The constructor
 * stores those values through the setters. toJsonObject reads them back through the getters and
 * produces one object whose flights entry is an array of per-slice segment arrays. toString
 * returns that JSON as text.
 */
package com.aa.android.samedayflightchange.model;

import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class EligibleOfferTypesRequest {
    

	private static final String JSON_PROPERTY_DESTINATION_AIRPORT_CODE = "destinationAirportCode";
	private static final String JSON_PROPERTY_ORIGIN_AIRPORT_CODE = "originAirportCode";
	private static final String JSON_PROPERTY_DEPART_DATE = "departDate";
	private static final String JSON_PROPERTY_FLIGHT_NUMBER = "flightNumber";
	private static final String JSON_PROPERTY_FLIGHT_ID = "flightId";
	private static final String JSON_PROPERTY_FLIGHT_STATUS = "reservationStatus";
	private static final String JSON_OBJECT_FLIGHTS = "flights";
	private static final String JSON_PROPERTY_PRODUCT_TYPE = "productType";
	private static final String JSON_PROPERTY_TRAVEL_IDS = "travelerIds";
	private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";
	String mRecordLocator;
	String mTravelerIds;
	EligibleOffer.OfferProductType mProductType;
	String mReservationFlightStatus;
	List<Slice> mSlices;

	public EligibleOfferTypesRequest(String recordLocator, FlightData flightData, EligibleOffer.OfferProductType
		productTypes) {
		setRecordLocator(recordLocator);
		setProductType(productTypes);
		// When flightData is null, only the record locator and product type are set, so traveler
		// ids, status and slices stay null.
		if(flightData != null) {
			setReservationFlightStatus(flightData.getReservationStatus());
			setTravelerIds(flightData.getTravelersIdJoinedByDelimiter());
			setSlices(flightData.getSlices());
		}
	}

	public String getRecordLocator() {
		return mRecordLocator;
	}

	public void setRecordLocator(String recordLocator) {
		this.mRecordLocator = recordLocator;
	}


	public String getTravelerIds() {
		return mTravelerIds;
	}

	public void setTravelerIds(String travelerIds) {
		this.mTravelerIds = travelerIds;
	}

	/**
	 * Returns the product type code rather than the enum, so a null product type makes both this
	 * method and toJsonObject throw.
	 */
	public String getProductType() {
		return mProductType.getProductTypeCode();
	}
	public void setProductType(EligibleOffer.OfferProductType productTypes) {
		this.mProductType = productTypes;
	}

	public String getReservationFlightStatus() {
		return mReservationFlightStatus;
	}

	public void setReservationFlightStatus(String reservationFlightStatus) {
		this.mReservationFlightStatus = reservationFlightStatus;
	}

	public List<Slice> getSlices() {
		return mSlices;
	}

	public void setSlices(List<Slice> slices) {
		this.mSlices = slices;
	}

	public JsonObject toJsonObject() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty(JSON_PROPERTY_RECORD_LOCATOR, getRecordLocator());
		jsonObject.addProperty(JSON_PROPERTY_TRAVEL_IDS, getTravelerIds());
		jsonObject.addProperty(JSON_PROPERTY_PRODUCT_TYPE, getProductType());
		jsonObject.addProperty(JSON_PROPERTY_FLIGHT_STATUS, getReservationFlightStatus());
		// Each slice becomes its own inner array; for example, two slices with two and one
		// segments give flights [[seg, seg], [seg]].
		JsonArray sliceData = new JsonArray();
		// With null slices the flights key is left out entirely, while null scalar values are
		// still written, because Gson stores them as JSON null.
		if( getSlices() != null) {
			for (Slice slice : getSlices()) {
				JsonArray flightData = new JsonArray();
				// Segments keep the order in which the slice returns them.
				for (SegmentData segment : slice.getSegments()) {
					JsonObject segmentObject = new JsonObject();
					segmentObject.addProperty(JSON_PROPERTY_FLIGHT_ID, segment.getFlightId());
					segmentObject.addProperty(JSON_PROPERTY_FLIGHT_NUMBER, segment.getFlight());
					// The depart date is the raw departure time's toString form, so every segment
					// must have a non-null raw departure time.
					segmentObject.addProperty(JSON_PROPERTY_DEPART_DATE, segment.getRawDepartTime().toString());
					segmentObject.addProperty(JSON_PROPERTY_ORIGIN_AIRPORT_CODE, segment.getOriginAirportCode());
					segmentObject.addProperty(JSON_PROPERTY_DESTINATION_AIRPORT_CODE, segment.getDestinationAirportCode());
					flightData.add(segmentObject);
				}
				sliceData.add(flightData);
			}
			jsonObject.add(JSON_OBJECT_FLIGHTS, sliceData);
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		return toJsonObject().toString();
	}
}
