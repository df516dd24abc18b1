/*
 * Turns an offers response string into a record locator plus its offer products. parse builds a
 * JSONObject and takes the nested "offers" object. It reads the locator from that object and
 * passes the same object to OfferProducts.parseOfferProducts, so "offerProducts" must sit beside
 * "recordLocator" inside "offers".
 */
package com.aa.android.model.offers;

import com.aa.android.aabase.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Offers {

    private static final String TAG = "Offers";

    private static final String JSON_OFFERS_OBJECT = "offers";
    private static final String JSON_PROPERTY_RECORD_LOCATOR = "recordLocator";

    private String mRecordLocator;
    private OfferProducts mOfferProducts;

    public Offers(String recordLocator, OfferProducts offerProducts){
        mRecordLocator = recordLocator;
        mOfferProducts = offerProducts;
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public OfferProducts getOfferProducts() {
        return mOfferProducts;
    }

    public static Offers parse(String result) throws JSONException {
        DebugLog.d(TAG, "Offers parse result string " + result);
        JSONObject jsonObject = new JSONObject(result);
        JSONObject offers = jsonObject.getJSONObject(JSON_OFFERS_OBJECT);

        // optString yields an empty string when "recordLocator" is absent, so a missing locator
        // does not fail parsing, unlike a missing "offers" object, which throws.
        String recordLoc = offers.optString(JSON_PROPERTY_RECORD_LOCATOR);
        OfferProducts offerProducts = OfferProducts.parseOfferProducts(offers);

        return new Offers(recordLoc, offerProducts);
    }

}
