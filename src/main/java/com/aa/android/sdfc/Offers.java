/*
 * Parses the offers response text into a record locator and the OfferProducts it contains. parse
 * reads the offers object, takes recordLocator from it and passes that same object to
 * OfferProducts.parseOfferProducts for the rest.
 */
package com.aa.android.sdfc;

import com.aa.android.aabase.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Offers {

    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";

    private static final String TAG = Offers.class.getSimpleName();

    private static final String JSON_OFFERS_OBJECT = "offers";

    private String mRecordLocator;
    private OfferProducts mOfferProducts;

    public Offers(String recordLocator, OfferProducts offerProducts) {
        this.mRecordLocator = recordLocator;
        this.mOfferProducts = offerProducts;
    }

    /**
     * Throws JSONException when the text is not a JSON object or lacks offers or
     * offers.offerProducts; a missing recordLocator becomes an empty string through optString.
     */
    public static Offers parse(String sdfcOfferResultString) throws JSONException {
        DebugLog.d(TAG, "Offers parse result string " + sdfcOfferResultString);

        // Parse out of JSON from service
        JSONObject jsonObject = new JSONObject(sdfcOfferResultString);
        JSONObject offersObject = jsonObject.getJSONObject(JSON_OFFERS_OBJECT);
        String recordLocator = offersObject.optString(JSON_PROPERTY_RECORD_LOCATOR);
        OfferProducts offerProducts = OfferProducts.parseOfferProducts(offersObject);

        return new Offers(recordLocator, offerProducts);
    }

    public OfferProducts getOfferProducts() {
        return mOfferProducts;
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }
}
