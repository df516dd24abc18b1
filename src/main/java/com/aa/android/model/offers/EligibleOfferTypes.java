/*
 * Turns an eligible-offers JSON response into the trip's record locator and a nested list. The
 * nested list has one inner list per flight slice, and each holds one entry per segment with its
 * flight id and offer product types. parse reads the eligibleOffers object and hands its flights
 * array to parseSliceInfo. parseSliceInfo walks each slice's array and calls
 * SegmentOfferType.parseSegment for each segment object. A missing required key or a wrong JSON
 * type stops parsing with an exception instead of yielding partial data.
 */
package com.aa.android.model.offers;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer.OfferProductType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eligible offer types per slice and segment, parsed from JSON.
 */
public class EligibleOfferTypes {
    private static final String TAG = EligibleOfferTypes.class.getSimpleName();
    private static final String JSON_ELIGIBLE_OFFERS_OBJECT = "eligibleOffers";
    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";
    private static final String JSON_ARRAY_FLIGHTS = "flights";

    private String mRecordLocator;
    /**
     * The outer index is the slice and the inner index is the segment within it.
     */
    private List<List<SegmentOfferType>> mSegmentOfferTypeList = new ArrayList<>();

    public EligibleOfferTypes(String recordLocator, List<List<SegmentOfferType>> segmentOfferTypes) {
        mRecordLocator = recordLocator;
        mSegmentOfferTypeList = segmentOfferTypes;
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public List<List<SegmentOfferType>> getSegmentOfferTypeList() {
        return mSegmentOfferTypeList;
    }

    /**
     * Parses the eligible offers response.
     *
     * @param result JSON response text
     * @return parsed offer types
     * @throws JSONException on malformed JSON
     * @throws com.aa.android.model.AAError.ErrorMessageException
     */
    @NonNull
    public static EligibleOfferTypes parse(@NonNull final String result) throws AAError.ErrorMessageException, JSONException {

        // Logs the whole response text at debug level.
        DebugLog.d(TAG, "EligibleOfferTypes parse result string " + result);

        JSONObject root = new JSONObject(result);

        // getJSONObject throws JSONException if eligibleOffers is missing or is not an object.
        final JSONObject inner = root.getJSONObject(JSON_ELIGIBLE_OFFERS_OBJECT);
        // optString gives an empty string when recordLocator is missing.
        final String recordLocator = inner.optString(JSON_PROPERTY_RECORD_LOCATOR);

        // getJSONArray throws JSONException when flights is missing or is not an array.
        final JSONArray sliceOfferTypesJsonArray = inner.getJSONArray(JSON_ARRAY_FLIGHTS);
        final List<List<SegmentOfferType>> outerSliceInfoList = new ArrayList<>();
        final List<List<SegmentOfferType>> sliceSegmentOfferTypes;
        if (sliceOfferTypesJsonArray != (JSONObject.NULL)) {
            sliceSegmentOfferTypes = parseSliceInfo(sliceOfferTypesJsonArray);
        } else {
            sliceSegmentOfferTypes = outerSliceInfoList;
        }
        return new EligibleOfferTypes(recordLocator, sliceSegmentOfferTypes);
    }

    /**
     * Converts json slices into tight little list of objects.
     * @throws JSONException on malformed JSON
     */
    private static List<List<SegmentOfferType>> parseSliceInfo(final JSONArray sliceOfferTypesJsonArray) throws JSONException {

        // Sized to the slice count, and one inner list is added per slice in JSON order.
        final List<List<SegmentOfferType>> sliceSegmentOfferTypes = new ArrayList<>(sliceOfferTypesJsonArray.length());

        if (!JSONObject.NULL.equals(sliceOfferTypesJsonArray)) {
            // loop through per flight. ([list of SegmentOfferTypes])
            for (int i = 0; i < sliceOfferTypesJsonArray.length(); i++) {
                // Each slice must itself be a JSON array, since any other element type fails the
                // cast.
                final JSONArray segmentsOfferTypesJsonArray = (JSONArray) sliceOfferTypesJsonArray.get(i);
                final List<SegmentOfferType> segmentOfferTypes = new ArrayList<>(segmentsOfferTypesJsonArray.length());
                if (segmentsOfferTypesJsonArray != (JSONObject.NULL)) {
                    // loop through each segment ( SegmentOfferTypes[])
                    for (int j = 0; j < segmentsOfferTypesJsonArray.length(); j++) {
                        // Every segment entry must be a JSON object, or getJSONObject throws.
                        JSONObject segmentObject = segmentsOfferTypesJsonArray.getJSONObject(j);
                        segmentOfferTypes.add(SegmentOfferType.parseSegment(segmentObject));
                    }
                }
                // A slice with no segments still adds an empty inner list, so outer positions
                // match the JSON slices.
                sliceSegmentOfferTypes.add(segmentOfferTypes);
            }
        }
        return sliceSegmentOfferTypes;
    }

    /**
     * Model object for items that are roughly at segment level.
     */
    public static class SegmentOfferType {
        private static final String JSON_OBJECT_FLIGHT_ID = "flightId";
        private static final String JSON_ARRAY_PRODUCTS = "products";
        /**
         * Package-private and set only by the constructor.
         */
        int mFlightId;
        @NonNull
        List<OfferProductType> mOfferProductTypeList;

        public int getFlightId() {
            return mFlightId;
        }

        @NonNull
        public List<OfferProductType> getOfferProductTypeList() {
            return mOfferProductTypeList;
        }

        /**
         * Stores the given list as is, without copying it.
         */
        public SegmentOfferType(int flightId, @NonNull final List<OfferProductType> offerProductTypeList) {
            mFlightId = flightId;
            mOfferProductTypeList = offerProductTypeList;
        }

        /**
         * Parses single segment from json object.
         * @param segmentObject -object to parse
         * @return best effort businessObject. Lists are never null.
         */
        @NonNull
        public static SegmentOfferType parseSegment(final JSONObject segmentObject) throws JSONException {

            // read flight id
            final int flightId = segmentObject.getInt(JSON_OBJECT_FLIGHT_ID);

            // list stays empty when products are missing or null
            final List<OfferProductType> productTypeList = new ArrayList<>();
            // isNull is true when products is absent or JSON null, and either case leaves an empty
            // list. The flightId read above is required, because getInt throws when it is missing
            // or not a number.
            if (!segmentObject.isNull(JSON_ARRAY_PRODUCTS)) {

                // process products, given as an array of strings
                final JSONArray productTypesJsonArray = segmentObject.getJSONArray(JSON_ARRAY_PRODUCTS);
                if (!JSONObject.NULL.equals(productTypesJsonArray)) {
                    for (int k = 0; k < productTypesJsonArray.length(); k++) {
                        // Each product must be a JSON string, since the cast fails on numbers or
                        // objects, and the product order is kept.
                        OfferProductType offerProductType = OfferProductType.fromString((String) productTypesJsonArray.get(k));
                        productTypeList.add(offerProductType);
                    }
                }
            }
            // The product list is never null here, even when the segment has no products.
            return new SegmentOfferType(flightId, productTypeList);
        }
    }
}
