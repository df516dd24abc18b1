/*
 * Wraps the same-day flight change offer parsed from an offerProducts object, assembled through a
 * small builder. parseOfferProducts reads the offerProducts object, passes it to the
 * SameDayFlightChangeOffer companion parser and stores the result via the builder.
 */
package com.aa.android.sdfc;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferProducts {
    private static final String JSON_OBJECT_OFFER_PRODUCTS = "offerProducts";

    private SameDayFlightChangeOffer mSdfcOffer;

    /**
     * Holds the offer until build passes it to a new OfferProducts; one builder can build several
     * instances sharing that offer.
     */
    public static class OfferProductsBuilder {
        SameDayFlightChangeOffer sdfcOffer;

        public OfferProductsBuilder() {
        }

        public OfferProducts build() {
            return new OfferProducts(this);
        }

        public OfferProductsBuilder setSdfcOffer(SameDayFlightChangeOffer sdfcOffer) {
            this.sdfcOffer = sdfcOffer;
            return this;
        }
    }

    public OfferProducts(OfferProductsBuilder offerProductsBuilder) {
        this.mSdfcOffer = offerProductsBuilder.sdfcOffer;
    }

    /**
     * Throws JSONException when offerData has no offerProducts object.
     */
    public static OfferProducts parseOfferProducts(JSONObject offerData) throws JSONException {

        JSONObject offerProducts = offerData.getJSONObject(JSON_OBJECT_OFFER_PRODUCTS);

        SameDayFlightChangeOffer sdfcOffer = null;
        if (offerProducts != null) {
            sdfcOffer = SameDayFlightChangeOffer.Companion.parseOfferSlices(offerProducts);
        }

        return new OfferProductsBuilder()
                .setSdfcOffer(sdfcOffer)
                .build();
    }

    public SameDayFlightChangeOffer getSdfcOffer() {
        return mSdfcOffer;
    }
}
