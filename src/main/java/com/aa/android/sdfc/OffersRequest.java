/*
 * Builds the JSON request body for fetching offers on one slice of a reservation. The constructor
 * stores the record locator, product type, selected slice, flight data and that flight data's
 * travelers. toJsonObject combines them into recordLocator and reservationStatus properties, an
 * offerTypes array with the single product code, an airTravelers array and a flights array built
 * from the selected slice's segments.
 */
package com.aa.android.sdfc;

import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class OffersRequest {

    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";

    private static final String JSON_PROPERTY_RESERVATION_STATUS = "reservationStatus";

    private static final String JSON_LIST_OFFER_TYPES = "offerTypes";
    private static final String JSON_LIST_AIR_TRAVELLERS = "airTravelers";
    private static final String JSON_LIST_FLIGHTS = "flights";

    private static final String JSON_PROPERTY_FLIGHT_ID = "flightId";
    private static final String JSON_PROPERTY_FLIGHT_NUMBER = "flightNumber";

    private static final String JSON_PROPERTY_DEPART_DATE = "departDate";
    private static final String JSON_PROPERTY_ORIGIN_AIRPORT_CODE = "originAirportCode";
    private static final String JSON_PROPERTY_DESTINATION_AIRPORT_CODE = "destinationAirportCode";

    private static final String JSON_PROPERTY_TRAVEL_ID = "travelerId";
    private static final String JSON_PROPERTY_FIRST_NAME = "firstName";
    private static final String JSON_PROPERTY_LAST_NAME = "lastName";


    EligibleOffer.OfferProductType mProductType;
    String mRecordLocator;
    FlightData mFlightData;
    Slice mCurrentSlice;
    List<TravelerData> mTravelers;

    /**
     * With null flightData the travelers stay null, and toJsonObject needs both, so a usable
     * request requires non-null flightData.
     */
    public OffersRequest(String pnr, FlightData flightData, Slice currentSlice, EligibleOffer.OfferProductType productType) {
        setRecordLocator(pnr);
        setProductType(productType);
        setCurrentSlice(currentSlice);
        setFlightData(flightData);
        if (flightData != null) {
            setTravelers(flightData.getTravelers());
        }

    }

    /**
     * Adds one object per traveler, in list order, with travelerId, firstName and lastName;
     * mTravelers must be non-null.
     */
    private JsonArray getAirTravelersJsonArray() {
        JsonArray travelers = new JsonArray();

        for (TravelerData travelerData : this.getTravelers()) {
            JsonObject jsonTraveler = new JsonObject();
            jsonTraveler.addProperty(JSON_PROPERTY_TRAVEL_ID, travelerData.getTravelerID());
            jsonTraveler.addProperty(JSON_PROPERTY_FIRST_NAME, travelerData.getFirstName());
            jsonTraveler.addProperty(JSON_PROPERTY_LAST_NAME, travelerData.getLastName());

            travelers.add(jsonTraveler);
        }

        return travelers;
    }

    private Slice getCurrentSlice() {
        return mCurrentSlice;
    }

    private FlightData getFlightData() {
        return mFlightData;
    }

    /**
     * Returns an outer array that is empty when no slice was given and otherwise holds exactly one
     * inner array; for example, a slice with two segments gives [[{..},{..}]]. This matches the
     * per-slice nesting EligibleOfferTypesRequest sends for all slices.
     */
    private JsonArray getFlightsJsonArray() {
        JsonArray flightsArray = new JsonArray();
        if (this.getCurrentSlice() != null) {
            JsonArray flightArray = new JsonArray();
            for (SegmentData segment : this.getCurrentSlice().getSegments()) {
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
        return flightsArray;
    }

    /**
     * Wraps the single product code in an array of length one.
     */
    private JsonArray getOffersTypesJsonArray() {
        JsonArray productTypeArray = new JsonArray();
        productTypeArray.add(this.getProductType());

        return productTypeArray;
    }

    private String getProductType() {
        return mProductType.getProductTypeCode();
    }

    private String getRecordLocator() {
        return mRecordLocator;
    }

    private void setCurrentSlice(Slice currentSlice) {
        mCurrentSlice = currentSlice;
    }

    private void setFlightData(FlightData flightData) {
        mFlightData = flightData;
    }

    private void setProductType(EligibleOffer.OfferProductType productType) {
        this.mProductType = productType;
    }

    private void setRecordLocator(String pnr) {
        this.mRecordLocator = pnr;
    }

    private void setTravelers(List<TravelerData> travelers) {
        this.mTravelers = travelers;
    }

    public List<TravelerData> getTravelers() {
        return mTravelers;
    }

    /**
     * Requires flight data, travelers and product type to be set, since reservation status, the
     * traveler list and the product code are read without null checks.
     */
    public JsonObject toJsonObject() {
        JsonObject body = new JsonObject();
        body.addProperty(JSON_PROPERTY_RECORD_LOCATOR, this.getRecordLocator());
        body.addProperty(JSON_PROPERTY_RESERVATION_STATUS, this.getFlightData().getReservationStatus());

        body.add(JSON_LIST_OFFER_TYPES, this.getOffersTypesJsonArray());
        body.add(JSON_LIST_AIR_TRAVELLERS, this.getAirTravelersJsonArray());
        body.add(JSON_LIST_FLIGHTS, this.getFlightsJsonArray());

        return body;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
