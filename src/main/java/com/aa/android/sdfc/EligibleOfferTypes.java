/*
 * Turns the service's eligible-offers JSON text into a record locator plus a two-level list of
 * per-segment offer product types. parse reads the top-level eligibleOffers object, takes its
 * recordLocator and hands its flights array to parseSliceInfo. parseSliceInfo treats each flights
 * element as an inner array of segment objects and builds one inner list per element. Each segment
 * object goes through SegmentOfferType.parseSegment, which reads flightId and maps each string in
 * products to an EligibleOffer.OfferProductType.
 */
package com.aa.android.sdfc;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EligibleOfferTypes {
    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";
    private static final String TAG = EligibleOfferTypes.class.getSimpleName();

    private static final String JSON_ELIGIBLE_OFFERS_OBJECT = "eligibleOffers";
    private static final String JSON_ARRAY_FLIGHTS = "flights";

    private String mRecordLocator;
    /**
     * The outer index follows the elements of the flights array, and the inner index follows the
     * segments within that element.
     */
    private List<List<SegmentOfferType>> mSegmentOfferTypeList = new ArrayList<>();

    /**
     * Stores the given list itself, so the caller and this object share one list.
     */
    public EligibleOfferTypes(String recordLocator, List<List<SegmentOfferType>> segmentOffersList) {
        mRecordLocator = recordLocator;
        mSegmentOfferTypeList = segmentOffersList;
    }

    /**
     * Throws JSONException when the text is not a JSON object or lacks eligibleOffers or its
     * flights array; a missing recordLocator becomes an empty string through optString.
     */
    public static EligibleOfferTypes parse(String jsonResultString) throws AAError.ErrorMessageException, JSONException {
        DebugLog.d(TAG, "EligibleOfferTypes parse result string " + jsonResultString);

        // Parse out of JSON from service
        JSONObject jsonObject = new JSONObject(jsonResultString);
        JSONObject eligibleOfferTypes = jsonObject.getJSONObject(JSON_ELIGIBLE_OFFERS_OBJECT);
        String recordLocator = eligibleOfferTypes.optString(JSON_PROPERTY_RECORD_LOCATOR);
        JSONArray jsonArrayFlights = eligibleOfferTypes.getJSONArray(JSON_ARRAY_FLIGHTS);
        List<List<SegmentOfferType>> segmentOffersList = new ArrayList<>();

        if (jsonArrayFlights != JSONObject.NULL) {
            segmentOffersList = parseSliceInfo(jsonArrayFlights);
        }

        return new EligibleOfferTypes(recordLocator, segmentOffersList);
    }

    /**
     * Example: flights [[{flightId:1},{flightId:2}],[{flightId:3}]] yields two inner lists of
     * sizes 2 and 1. Each element must be a JSON array, or the cast throws ClassCastException.
     */
    private static List<List<SegmentOfferType>> parseSliceInfo(JSONArray jsonArrayFlights) throws JSONException {
        List<List<SegmentOfferType>> segmentOffersList = new ArrayList<>(jsonArrayFlights.length());
        if (!JSONObject.NULL.equals(jsonArrayFlights)) {
            for (int currentIndex = 0; currentIndex < jsonArrayFlights.length(); currentIndex++) {
                JSONArray jsonArrayProductList = (JSONArray)jsonArrayFlights.get(currentIndex);
                List<SegmentOfferType> offerProductTypeList = new ArrayList<>(jsonArrayProductList.length());

                if (jsonArrayProductList != JSONObject.NULL) {
                    for (int segmentIndex = 0; segmentIndex < jsonArrayProductList.length(); segmentIndex++) {
                        SegmentOfferType segmentOfferType = SegmentOfferType.parseSegment(jsonArrayProductList.getJSONObject(segmentIndex));
                        offerProductTypeList.add(segmentOfferType);
                    }
                }
                // An element with no segments still adds an empty inner list, keeping outer
                // indices aligned with the flights array.
                segmentOffersList.add(offerProductTypeList);
            }
        }
        return segmentOffersList;
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public List<List<SegmentOfferType>> getSegmentOfferTypeList() {
        return mSegmentOfferTypeList;
    }


    public static class SegmentOfferType {

        private static final String JSON_OBJECT_FLIGHT_ID = "flightId";
        private static final String JSON_ARRAY_PRODUCTS = "products";

        int mFlightId;
        List<EligibleOffer.OfferProductType> mOfferProductTypeList;

        public SegmentOfferType(int flightId, List<EligibleOffer.OfferProductType> offerProductTypeList) {
            mFlightId = flightId;
            mOfferProductTypeList = offerProductTypeList;
        }

        /**
         * flightId is required and must be numeric, or getInt throws JSONException; an absent or
         * null products gives an empty list. Each products entry must be a string, or the cast
         * throws ClassCastException.
         */
        public static SegmentOfferType parseSegment(JSONObject segmentJsonData) throws JSONException {
            int flightId = segmentJsonData.getInt(JSON_OBJECT_FLIGHT_ID);
            List<EligibleOffer.OfferProductType> productTypeList = new ArrayList<>();

            if (!segmentJsonData.isNull(JSON_ARRAY_PRODUCTS)) {
                JSONArray jsonArrayProductTypes = segmentJsonData.getJSONArray(JSON_ARRAY_PRODUCTS);
                if (!JSONObject.NULL.equals(jsonArrayProductTypes)) {
                    for (int currentIndex = 0; currentIndex < jsonArrayProductTypes.length(); currentIndex++) {
                        // Parsing product type String to an enum object
                        EligibleOffer.OfferProductType offerProductType =  EligibleOffer.OfferProductType.fromString((String)jsonArrayProductTypes.get(currentIndex));
                        productTypeList.add(offerProductType);
                    }
                }
            }
            return new SegmentOfferType(flightId, productTypeList);
        }

        public int getFlightId() {
            return mFlightId;
        }

        public List<EligibleOffer.OfferProductType> getOfferProductTypeList() {
            return mOfferProductTypeList;
        }
    }

}
