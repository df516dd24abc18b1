/*
 * Holds the offer products parsed from an offers response. parseOfferProducts reads the
 * "offerProducts" object and hands it to the same-day flight change parser on
 * SameDayFlightChangeOffer's companion. The builder only carries that result into the constructor,
 * and getSdfcOffer exposes it.
 */
package com.aa.android.model.offers;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferProducts {

    private static final String JSON_OBJECT_OFFER_PRODUCTS = "offerProducts";

    private SameDayFlightChangeOffer mSdfcOffer;

    public static class OfferProductsBuilder{
        SameDayFlightChangeOffer sdfcOffer;


        public OfferProductsBuilder setSdfcOffer(SameDayFlightChangeOffer sdfcOffer) {
            this.sdfcOffer = sdfcOffer;
            return this;
        }

        public OfferProducts build(){
            return new OfferProducts(this);
        }
    }

    public OfferProducts(OfferProductsBuilder builder){
        mSdfcOffer = builder.sdfcOffer;
    }

    public SameDayFlightChangeOffer getSdfcOffer() {
        return mSdfcOffer;
    }

    public static OfferProducts parseOfferProducts(JSONObject result) throws JSONException {
        // A missing or non-object "offerProducts" key makes getJSONObject throw JSONException,
        // which propagates to the caller of parse.
        JSONObject jOfferProductsObject = result.getJSONObject(JSON_OBJECT_OFFER_PRODUCTS);

        SameDayFlightChangeOffer sdfcOffer = jOfferProductsObject != null? SameDayFlightChangeOffer.Companion.parseOfferSlices(jOfferProductsObject): null;

        return new OfferProducts.OfferProductsBuilder()
                .setSdfcOffer(sdfcOffer)
                .build();
    }

}
