/*
 * Parses a rewards JSON string into a header and a list of card objects. parse reads each element
 * of the rewards array into a RewardsAndGiftsCardObject, mapping its type string through the
 * card-type enum. It then reads the header and builds the result. Any missing key or wrong value
 * type fails the whole parse with a JSONException, so no partial result is returned.
 */
package com.aa.android.account.model;

import com.aa.android.aabase.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsAndGiftsData {
    private String mHeaderText;
    private List<RewardsAndGiftsCardObject> mCardObjects;

    public RewardsAndGiftsData(String aHeaderText, List<RewardsAndGiftsCardObject> aCardObjects) {
        mHeaderText = aHeaderText;
        mCardObjects = aCardObjects;
    }

    public String getHeaderText() {
        return mHeaderText;
    }

    public List<RewardsAndGiftsCardObject> getCardObjects() {
        return mCardObjects;
    }

    public static RewardsAndGiftsData parse(String data) throws JSONException {
        // Null or empty input gives null rather than an object with no cards, so callers must
        // handle null.
        if (Objects.isNullOrEmpty(data)) {
            return null;
        }
        JSONObject rewardJson = new JSONObject(data);
        // Throws if rewards is missing or is not an array; an empty array yields an empty card
        // list.
        JSONArray rewardArray = rewardJson.getJSONArray("rewards");

        List<RewardsAndGiftsCardObject> cardObjectList = new ArrayList<>();
        for (int i = 0; i < rewardArray.length(); i++) {
            JSONObject jsonObject = rewardArray.getJSONObject(i);
            // Each of these five getString calls throws when its key is absent, so every card
            // needs all five fields.
            String cardText = jsonObject.getString("title");
            String cardType = jsonObject.getString("type");
            String assetID = jsonObject.getString("assetId");
            String date = jsonObject.getString("redeemByDate");
            String buttonText = jsonObject.getString("buttonText");
            // Unrecognized types become INVALID and the card is still added.
            RewardsAndGiftsCardObject.RewardsAndGiftsCardType type = RewardsAndGiftsCardObject.RewardsAndGiftsCardType.fromString(cardType);
            cardObjectList.add(new RewardsAndGiftsCardObject(type, assetID, cardText, date, buttonText));
        }

        // The header is read after the cards, so a missing header throws even when every card
        // parsed.
        String headerText = rewardJson.getString("header");
        return new RewardsAndGiftsData(headerText, cardObjectList);
    }
}
