/*
 * Models one seat on a seat map as seen by one traveler: its image key, popup text, selectable and
 * changeable flags, display price, price group id, features and type. parse picks the
 * traveler-specific values out of the seat JSON by traveler id. The constructors store the price
 * strings with nulls turned to empty strings. Only the image key can change after construction,
 * through setImageKey, and the Parcel constructor reads fields in writeToParcel's order.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Seat implements Parcelable {

    private final String mSeatId;
    private final String mTravelerId;
    /**
     * The only non-final field; setImageKey replaces it after construction.
     */
    private String mImageKey;
    private final boolean mIsSelectable;
    private final boolean mIsChangeable;
    private final String mPopupText;
    private final String mTotalPriceString;
    private final String mTotalPriceMilesString;
    private final String mSeatPriceGroupId;
    private final List<String> mSeatFeatures;
    private final String mSeatType;
    private final String mCabinClassType;

    /**
     * Used by parse, which has no miles price; it passes null, which the main constructor stores
     * as empty.
     */
    private Seat(String seatId, String travelerId, String imageKey, boolean isSelectable, boolean isChangeable, String popupText, String priceString, String seatPriceGroupId, List<String> seatFeatures, String seatType, String cabinClassType) {
        this(seatId, travelerId, imageKey, isSelectable, isChangeable, popupText, priceString, null, seatPriceGroupId, seatFeatures, seatType, cabinClassType);
    }

    /**
     * priceMilesString is the seat's price in miles (empty when it has none).
     */
    public Seat(String seatId, String travelerId, String imageKey, boolean isSelectable, boolean isChangeable, String popupText, String priceString, String priceMilesString, String seatPriceGroupId, List<String> seatFeatures, String seatType, String cabinClassType) {
        mTotalPriceMilesString = Objects.nullToEmpty(priceMilesString);
        mSeatId = seatId;
        mTravelerId = travelerId;
        mImageKey = imageKey;
        mIsSelectable = isSelectable;
        mIsChangeable = isChangeable;
        mPopupText = popupText;
        mTotalPriceString = Objects.nullToEmpty(priceString);
        mSeatPriceGroupId = Objects.nullToEmpty(seatPriceGroupId);
        mSeatFeatures = seatFeatures;
        mSeatType = seatType;
        mCabinClassType = cabinClassType;

    }

    public static Seat parse(String seatId, String cabinClassType, String travelerId, JSONObject seatObject) throws JSONException {

        // JSONObject.get throws JSONException when a key is absent, so totalPricing, seatFeatures
        // and seatType must all be present, though each may be JSON null.
        Object totalPricingValue = seatObject.get("totalPricing");
        Object seatFeaturesStringArray = seatObject.get("seatFeatures");
        Object seatTypeStringArray = seatObject.get("seatType");

        List<String> seatFeatures = new ArrayList<String>();
        // A JSON null leaves the feature list empty rather than null; any other value must be an
        // array, since it is cast to JSONArray.
        if (seatFeaturesStringArray != JSONObject.NULL) {
            JSONArray seatFeaturesArray = (JSONArray) seatFeaturesStringArray;

            for (int i =0; i<seatFeaturesArray.length(); i++) {
                seatFeatures.add(seatFeaturesArray.getString(i));
            }
        }

        String seatType = null;
        if (seatTypeStringArray != JSONObject.NULL) {
            // seatType maps traveler ids to type strings. For example, {"T1":"EXIT"} with
            // travelerId "T1" gives "EXIT", and an absent id throws JSONException.
            JSONObject seatTypeArray = (JSONObject)seatTypeStringArray;
            seatType = seatTypeArray.getString(travelerId);
        }

        JSONObject displayData = seatObject.getJSONObject("displayData");

        // displayData must hold an object under this traveler's id, or parsing fails.
        JSONObject displayTravelerData = displayData.getJSONObject(travelerId);

        // img is optional and gives a null image key when missing. popupText is required, and both
        // flags default to false when missing.
        String imageKey = displayTravelerData.has("img") ? displayTravelerData.getString("img") : null;
        String popupText = displayTravelerData.getString("popupText");
        boolean isSelectable = displayTravelerData.optBoolean("imgSelectable");
        boolean isChangeable = displayTravelerData.optBoolean("imgChangeable");



        String priceString = null;
        String seatPriceGroupId = null;


        // Pricing is read only when totalPricing is an object with an entry for this traveler.
        // Otherwise the price and group id stay null and become empty strings in the constructor.
        if ((totalPricingValue != JSONObject.NULL) && (totalPricingValue instanceof JSONObject)) {

            JSONObject totalPricing = (JSONObject) totalPricingValue;

            if (totalPricing.has(travelerId)) {
                JSONObject travelerPricing = totalPricing.getJSONObject(travelerId);

                if (travelerPricing != JSONObject.NULL) {
                    priceString = travelerPricing.getString("display");
                    // optString gives "" when the group id is missing, so only display is required
                    // here.
                    seatPriceGroupId = travelerPricing.optString("seatPriceGroupId");
                }
            }
        }

        Seat seat = new Seat(seatId, travelerId, imageKey, isSelectable, isChangeable, popupText, priceString, seatPriceGroupId, seatFeatures, seatType, cabinClassType);


        return seat;
    }

    public String getSeatId() {
        return mSeatId;
    }

    public String getTravelerId() {
        return mTravelerId;
    }

    public String getImageKey() {
        return mImageKey;
    }

    public void setImageKey(String imageKey) {
        mImageKey = imageKey;
    }

    public boolean isSelectable() {
        return mIsSelectable;
    }

    public boolean isChangeable() {
        return mIsChangeable;
    }

    public String getPopupText() {
        return mPopupText;
    }

    public String getTotalPriceString() {
        if (mTotalPriceString == null) {
            return "";
        }
        else {
            return mTotalPriceString;
        }
    }

    public String getTotalPriceMilesString() {
        return mTotalPriceMilesString;
    }

    public String getSeatPriceGroupId() {
        return mSeatPriceGroupId;
    }

    public List<String> getSeatFeatures() {
        return mSeatFeatures;
    }

    public String getSeatType() {
        return mSeatType;
    }

    public String getCabinClassType() {
        return mCabinClassType;
    }

    @Override
    public String toString() {
        return "Seat [mSeatId=" + mSeatId + ", mTravelerId=" + mTravelerId + ", mImageKey=" + mImageKey + ", mIsSelectable=" + mIsSelectable
                + ", mIsChangeable=" + mIsChangeable + ", mPopupText=" + mPopupText + ", mPriceString=" + mTotalPriceString
                + ", mSeatPriceGroupId=" + mSeatPriceGroupId + ", mSeatFeatures=" + mSeatFeatures + ", mCabinClassType=" + mCabinClassType + "]";
    }

    public Seat(Parcel parcel) {
        mSeatId = parcel.readString();
        mTravelerId = parcel.readString();
        mImageKey = parcel.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, matching writeToParcel.
        mIsSelectable = parcel.readByte() == 1;
        mIsChangeable = parcel.readByte() == 1;
        mPopupText = parcel.readString();
        mTotalPriceString = parcel.readString();
        mSeatPriceGroupId = parcel.readString();
        // readStringList fills a fresh list, so features written as null come back as an empty
        // list.
        mSeatFeatures = new ArrayList<String>();
        parcel.readStringList(mSeatFeatures);
        mSeatType = parcel.readString();
        mCabinClassType = parcel.readString();
        // The miles price is written last and so must be read last; all reads follow
        // writeToParcel's order.
        mTotalPriceMilesString = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSeatId);
        dest.writeString(mTravelerId);
        dest.writeString(mImageKey);
        dest.writeByte((byte) (mIsSelectable ? 1 : 0));
        dest.writeByte((byte) (mIsChangeable ? 1 : 0));
        dest.writeString(mPopupText);
        dest.writeString(mTotalPriceString);
        dest.writeString(mSeatPriceGroupId);
        dest.writeStringList(mSeatFeatures);
        dest.writeString(mSeatType);
        dest.writeString(mCabinClassType);
        dest.writeString(mTotalPriceMilesString);
    }

    public static final Parcelable.Creator<Seat> CREATOR
            = new Parcelable.Creator<Seat>() {
        public Seat createFromParcel(Parcel in) {
            return new Seat(in);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }

    };
}
