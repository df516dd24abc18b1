/*
 * Turns the bag fulfillment response JSON into an object whose FulfillBags part holds the status
 * and messages.
 */
package com.aa.android.shopping;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class BagsResponse {

    @SerializedName("bagsFulfillment")
    private FulfillBags FulfillBags;

    public BagsResponse() {}

    public FulfillBags getFulfillBags() {
        return FulfillBags;
    }

    public void setFulfillBags(FulfillBags fulfillBags) {
        FulfillBags = fulfillBags;
    }

    /**
     * Throws NullPointerException when the response had no "bagsFulfillment" object, because that
     * field is then null.
     */
    public String getStatus() {
        FulfillBags fulfillBags = getFulfillBags();
        return fulfillBags.getStatus();
    }

    /**
     * The JSONObject constructor runs first, so malformed text or a top-level array throws
     * JSONException. The method then prints the stack trace and returns null, which callers must
     * check for.
     */
    public static BagsResponse parse(String json) {
        Gson gson = new Gson();
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(json);
            return gson.fromJson(jsonResponse.toString(),BagsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
