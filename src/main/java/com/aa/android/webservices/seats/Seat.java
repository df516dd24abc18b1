package com.aa.android.webservices.seats;

import com.aa.android.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the pricing and image key for one seat for one traveler
 */
public final class Seat {
    private final String mSeatId;
    private final String mPopupText;
    private final boolean mIsSelectable;
    private final boolean mIsChangeable;

    // image key for seats
    private String mImageKey;
    private final String mTotalPriceString;
    private final List<String> mSeatFeatures;
    private final String mCabinClassType;
    private final String mTravelerId;

    /**
     * Parses one seat for one traveler. "totalPricing", "seatFeatures" and "displayData" must be
     * present, or get throws JSONException. The first two may be JSON null, and displayData must
     * hold an entry for travelerId.
     */
    public static Seat parse(String seatId, String cabinClassType, String travelerId, JSONObject seatInfoJsonObject) throws JSONException {
        Object totalPricingObj = seatInfoJsonObject.get("totalPricing");

        Object seatFeaturesObj = seatInfoJsonObject.get("seatFeatures");
        List<String> seatFeatures = new ArrayList<String>();
        // A JSON null feature list yields an empty list, never null.
        if (seatFeaturesObj != JSONObject.NULL) {
            JSONArray seatFeaturesJsonArray = (JSONArray) seatFeaturesObj;
            for (int i = 0; i < seatFeaturesJsonArray.length(); i++) {
                seatFeatures.add(seatFeaturesJsonArray.getString(i));
            }
        }

        // "displayData" is an object of objects, keyed by traveler id, with each value being an object containing the display data
        JSONObject displayData = seatInfoJsonObject.getJSONObject("displayData").getJSONObject(travelerId);

        String imageKey = displayData.getString("img");
        String popupText = displayData.getString("popupText");

        // Both flags are false when their key is missing.
        boolean isSelectable = displayData.optBoolean("imgSelectable");
        boolean isChangeable = displayData.optBoolean("imgChangeable");

        // Stays null when totalPricing is null, is not an object, or has no entry for this
        // traveler. getTotalPriceString then returns an empty string.
        String priceString = null;
        if (totalPricingObj != JSONObject.NULL && totalPricingObj instanceof JSONObject) {
            JSONObject pricingObject = (JSONObject) totalPricingObj;
            if (pricingObject.has(travelerId)) {
                priceString = pricingObject.getString(travelerId);
            }
        }

        return new Seat(seatId,
                        travelerId,
                        imageKey,
                        isSelectable,
                        isChangeable,
                        popupText,
                        priceString,
                        seatFeatures,
                        cabinClassType);
    }

    private Seat(String seatId, String travelerId, String imageKey, boolean isSelectable,
                 boolean isChangeable, String popupText, String priceString,
                 List<String> seatFeatures, String cabinClassType) {
        mSeatId = seatId;
        mTravelerId = travelerId;
        mImageKey = imageKey;
        mIsSelectable = isSelectable;
        mIsChangeable = isChangeable;
        mPopupText = popupText;
        // Only the price is normalized; the other strings are stored as parsed.
        mTotalPriceString = StringUtils.normalize(priceString);
        mSeatFeatures = seatFeatures;
        mCabinClassType = cabinClassType;
    }

    /**
     * @return the seat id
     */
    public String getSeatId() {
        return mSeatId;
    }

    /**
     * @return the mTravelerId
     */
    public String getTravelerId() {
        return mTravelerId;
    }

    /**
     * The image name for this seat, represents a variety of different status (recommended, selected, etc.)
     *
     * @return image name
     */
    public String getImageKey() {
        return mImageKey;
    }

    /**
     * Updates the image key to be used.
     *
     * @param key
     */
    public void setImageKey(String key) {
        // The image key is the only non-final field, so it is the one part of a Seat that can
        // change after parsing.
        mImageKey = key;
    }

    /**
     * States whether this seat is selectable
     *
     * @return selectable
     */
    public boolean isSelectable() {
        return mIsSelectable;
    }

    /**
     * States whether this seat is changeable
     *
     * @return changeable
     */
    public boolean isChangeable() {
        return mIsChangeable;
    }

    /**
     * The text to display in a popup
     *
     * @return popup text
     */
    public String getPopupText() {
        return mPopupText;
    }

    /**
     * The total price of this seat for this traveler
     *
     * @return total traveler price string, empty string (not null) if no price available
     */
    public String getTotalPriceString() {
        return (mTotalPriceString == null) ? "" : mTotalPriceString;
    }

    /**
     * A list of seat feature key strings.
     * @return seatFeatures
     */
    public List<String> getSeatFeatures() {
        return mSeatFeatures;
    }

    /**
     * The cabin class type for the flight
     * @return
     */
    public String getCabinClassType() {
        return mCabinClassType;
    }

    @Override
    public String toString() {
        return "Seat [mSeatId=" + mSeatId + ", mTravelerId=" + mTravelerId +
                ", mImageKey=" + mImageKey + ", mIsSelectable=" + mIsSelectable + ", mIsChangeable=" + mIsChangeable +
                ", mPopupText=" + mPopupText + ", mPriceString=" + mTotalPriceString +
                ", mSeatFeatures=" + mSeatFeatures + ", mCabinClassType=" + mCabinClassType + "]";
    }
}
