/*
 * Builds the JSON request body asking which offer product types a reservation is eligible for. The
 * constructor stores the record locator and product type and, when flight data is given, its
 * reservation status, joined traveler ids and slices. toJsonObject writes those four values as
 * properties plus a flights array with one inner array per slice and one object per segment;
 * toString serializes that same object.
 */
package com.aa.android.sdfc;

import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class EligibleOfferTypesRequest {

    private static final String JSON_PROPERTY_PRODUCT_TYPE = "productType";
    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";
    private static final String JSON_PROPERTY_FLIGHT_STATUS = "reservationStatus";
    private static final String JSON_PROPERTY_TRAVEL_IDS = "travelerIds";

    private static final String JSON_PROPERTY_FLIGHT_ID = "flightId";
    private static final String JSON_PROPERTY_FLIGHT_NUMBER = "flightNumber";
    private static final String JSON_PROPERTY_DEPART_DATE = "departDate";
    private static final String JSON_PROPERTY_ORIGIN_AIRPORT_CODE = "originAirportCode";
    private static final String JSON_PROPERTY_DESTINATION_AIRPORT_CODE = "destinationAirportCode";

    private static final String JSON_OBJECT_FLIGHTS = "flights";

    EligibleOffer.OfferProductType mProductType;
    String mRecordLocator;
    String mReservationFlightStatus;
    String mTravelerIds;
    List<Slice> mSlices;

    /**
     * With null flightData the status, traveler ids and slices stay null, so the body carries
     * null-valued properties and no flights key.
     */
    public EligibleOfferTypesRequest(String pnr, FlightData flightData, EligibleOffer.OfferProductType productType) {
        setRecordLocator(pnr);
        setProductType(productType);
        if (flightData != null) {
            setReservationFlightStatus(flightData.getReservationStatus());
            setTravelerIds(flightData.getTravelersIdJoinedByDelimiter());
            setSlices(flightData.getSlices());
        }

    }

    /**
     * Returns the product's code, so productType must be set before this or toJsonObject is
     * called.
     */
    public String getProductType() {
        return mProductType.getProductTypeCode();
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public String getReservationFlightStatus() {
        return mReservationFlightStatus;
    }

    public List<Slice> getSlices() {
        return mSlices;
    }

    public String getTravelerIds() {
        return mTravelerIds;
    }

    public void setProductType(EligibleOffer.OfferProductType productType) {
        this.mProductType = productType;
    }

    public void setRecordLocator(String recordLocator) {
        this.mRecordLocator = recordLocator;
    }

    public void setReservationFlightStatus(String reservationFlightStatus) {
        this.mReservationFlightStatus = reservationFlightStatus;
    }

    public void setSlices(List<Slice> slices) {
        this.mSlices = slices;
    }

    public void setTravelerIds(String travelerIds) {
        this.mTravelerIds = travelerIds;
    }

    /**
     * Example: two slices with two and one segments give flights [[{..},{..}],[{..}]], each object
     * holding flightId, flightNumber, departDate, originAirportCode and destinationAirportCode.
     * Every segment needs a non-null raw depart time, as its toString is called.
     */
    public JsonObject toJsonObject() {
        JsonObject body = new JsonObject();
        body.addProperty(JSON_PROPERTY_RECORD_LOCATOR, this.getRecordLocator());
        body.addProperty(JSON_PROPERTY_TRAVEL_IDS, this.getTravelerIds());
        body.addProperty(JSON_PROPERTY_PRODUCT_TYPE, this.getProductType());
        body.addProperty(JSON_PROPERTY_FLIGHT_STATUS, this.getReservationFlightStatus());

        JsonArray flightsArray = new JsonArray();
        if (this.getSlices() != null) {
            for (Slice slice : this.getSlices()) {
                JsonArray flightArray = new JsonArray();
                for (SegmentData segment : slice.getSegments()) {
                    JsonObject flight = new JsonObject();
                    flight.addProperty(JSON_PROPERTY_FLIGHT_ID, segment.getFlightId());
                    flight.addProperty(JSON_PROPERTY_FLIGHT_NUMBER, segment.getFlight());
                    flight.addProperty(JSON_PROPERTY_DEPART_DATE, segment.getRawDepartTime().toString());
                    flight.addProperty(JSON_PROPERTY_ORIGIN_AIRPORT_CODE, segment.getOriginAirportCode());
                    flight.addProperty(JSON_PROPERTY_DESTINATION_AIRPORT_CODE, segment.getDestinationAirportCode());
                    flightArray.add(flight);
                }
                flightsArray.add(flightArray);
            }

            // flights is added only when slices exist; an empty slice list adds an empty array.
            body.add(JSON_OBJECT_FLIGHTS, flightsArray);
        }
        return body;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
