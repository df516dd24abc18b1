/*
 * Turns a fulfillment response string into an object that holds one AAMessage. The static parse
 * reads the nested offersFulfillment object and passes its text fields to a private constructor,
 * so instances come only from parse.
 */
package com.aa.android.model.seats;

import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OffersFulfillment {

    private AAMessage mAAMessage;

    public static OffersFulfillment parse(String jsonData) throws AAError.ErrorMessageException, JSONException, IOException {
        JSONObject json = new JSONObject(jsonData);
        JSONObject fulfillmentObj = json.getJSONObject("offersFulfillment");
        // Each field is read with optString, so a missing key becomes an empty string and not an
        // exception. Only bad JSON or a missing offersFulfillment object throws.
        AAMessage aaMessage = new AAMessage<>(fulfillmentObj.optString("fieldErrors"),
                fulfillmentObj.optString("infoMessages"),
                fulfillmentObj.optString("messageParams"),
                fulfillmentObj.optString("fulfillmentStatus"),
                fulfillmentObj.optString("presentationErrors"),
                fulfillmentObj.optString("reasonForStatus"),
                fulfillmentObj.optString("alertMessage"));
        return new OffersFulfillment(aaMessage);
    }

    private OffersFulfillment(AAMessage aaMessage) {
        mAAMessage = aaMessage;
    }

    public AAMessage getAAMessage() {
        return mAAMessage;
    }
}
