/*
 * Holds the seat-map data for a group of flight segments: display image keys, popup texts, an
 * exit-row disclaimer and one SeatInventory per segment. parse builds it from a seatMapResponse
 * JSON string and hands each seatMapList entry to SeatInventory.parse. It returns null when the
 * response is not eligible. The Parcel constructor reads fields back in the same fixed order that
 * writeToParcel writes them. containsAllAircraft fetches an aircraft list asynchronously and tells
 * a listener whether every segment's aircraft type appears in that list.
 */
package com.aa.android.model.seats;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.appconfig.AircraftListApi;
import com.aa.android.network.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeatInventories implements Parcelable {

    private static final String TAG = "SeatInventories";

    /**
     * Kept in seatMapList order, so index i here is the segment index that get expects.
     */
    private final List<SeatInventory> mSeatInventories;
    private final String mDefaultImageKey;
    private final String mCurrentImageKey;
    private final String mTravelPartnerImageKey;
    private final String mCurrentPopupText;
    private final String mTravelPartnerPopupText;
    private final String mExitRowDisclaimer;

    /**
     * Error content in the response is raised by throwErrorIfPresent before any field is read, so
     * an error payload throws and is never parsed as a seat map. A missing seatMapResponse or
     * seatMapList throws JSONException, while the image objects and the disclaimer are optional.
     */
    public static SeatInventories parse(String jsonData) throws JSONException, AAError.ErrorMessageException {
        JSONObject json = new JSONObject(jsonData);
        json = json.getJSONObject("seatMapResponse");
        AAError.ErrorMessageException.throwErrorIfPresent(AALibUtils.get().getContext(), json);

        boolean eligibleFlag = json.optBoolean("eligibleFlag", false);
        // A missing or false eligibleFlag returns null, so callers must check the result for null.
        if (!eligibleFlag) {
            return null;
        }

        String viewDefaultUrl = "";
        JSONObject defImgObj = json.optJSONObject("defaultImg");
        // optString turns an explicit JSON null into the text "null", so isNull resets it to
        // empty. A missing object or a missing key also leaves an empty string.
        if (defImgObj != null) {
            viewDefaultUrl = defImgObj.optString("key");
            if (defImgObj.isNull("key")) {
                viewDefaultUrl = "";
            }
        }

        String viewCurrentUrl = "";
        String currentPopupText = "";
        JSONObject currImgObj = json.optJSONObject("currentSeatImg");
        if (currImgObj != null) {
            viewCurrentUrl = currImgObj.optString("key");
            if (currImgObj.isNull("key")) {
                viewCurrentUrl = "";
            }
            currentPopupText = currImgObj.optString("description");
            if (currImgObj.isNull("description")) {
                currentPopupText = "";
            }
        }

        String viewTpUrl = "";
        String tpPopupText = "";
        JSONObject tpImgObj = json.optJSONObject("travelPartnerSeatImg");
        if (tpImgObj != null) {
            viewTpUrl = tpImgObj.optString("key");
            if (tpImgObj.isNull("key")) {
                viewTpUrl = "";
            }
            tpPopupText = tpImgObj.optString("description");
            if (tpImgObj.isNull("description")) {
                tpPopupText = "";
            }
        }

        // No isNull check here: a missing key gives an empty string.
        String exitRowDisclaimer = json.optString("exitRowDisclaimer");

        JSONArray inventories = json.getJSONArray("seatMapList");
        int invCount = inventories.length();
        List<SeatInventory> inventoriesList = new ArrayList<>(invCount);
        for (int i = 0; i < invCount; ++i) {
            // A single malformed segment aborts the whole parse with its exception.
            inventoriesList.add(SeatInventory.parse(inventories.getJSONObject(i)));
        }

        return new SeatInventories(viewDefaultUrl, viewCurrentUrl, viewTpUrl, currentPopupText, tpPopupText,
                exitRowDisclaimer, inventoriesList);
    }

    public SeatInventories(final String defaultImageKey, final String currentImageKey,
                           final String travelPartnerImageKey, final String currentPopupText,
                           final String travelPartnerPopupText, final String exitRowDisclaimer, List<SeatInventory> seatInventories) {
        mDefaultImageKey = defaultImageKey;
        mCurrentImageKey = currentImageKey;
        mTravelPartnerImageKey = travelPartnerImageKey;
        mCurrentPopupText = currentPopupText;
        mTravelPartnerPopupText = travelPartnerPopupText;
        mExitRowDisclaimer = exitRowDisclaimer;
        mSeatInventories = seatInventories;
    }

    public String getDefaultImageKey() {
        return mDefaultImageKey;
    }

    public String getExitRowDisclaimer(){
        return mExitRowDisclaimer;
    }

    public String getCurrentImageKey() {
        return mCurrentImageKey;
    }

    public String getTravelPartnerImageKey() {
        return mTravelPartnerImageKey;
    }

    public String getCurrentPopupText() {
        return mCurrentPopupText;
    }

    public String getTravelPartnerPopupText() {
        return mTravelPartnerPopupText;
    }

    /**
     * List.get throws IndexOutOfBoundsException for any index outside 0 to getInventoryCount()
     * minus one.
     */
    public SeatInventory get(int segIndex) {
        DebugLog.v(TAG, "get(segIndex: %d, travId: %s)", segIndex);
        SeatInventory seatInventory = mSeatInventories.get(segIndex);
        DebugLog.v(TAG, "got inventory: %s", seatInventory);
        return seatInventory;
    }

    /**
     * The array is sized to the list, so toArray fills this new array, and writing into it leaves
     * the stored list unchanged.
     */
    public SeatInventory[] getInventoryList() {
        final int inventoryCount = mSeatInventories.size();
        return mSeatInventories.toArray(new SeatInventory[inventoryCount]);
    }

    public int getInventoryCount() {
        return mSeatInventories.size();
    }

    /**
     * The listener is required, and context supplies the store for the aircraft list request. On a
     * network error the listener gets false. On success it gets false at the first segment whose
     * aircraft type is not a key of the aircraft map, and true otherwise. With zero segments the
     * result is true.
     */
    public void containsAllAircraft(AASpicyManager network, Context context, final ContainsAllAircraftListener listener) {
        Objects.checkNotNull(listener, "listener cannot be null when checking all aircraft");

        AircraftListApi.create().withStore(context)
                .execute(network, new ResponseListener<AircraftList>() {
                    @Override
                    public void onSuccess(AircraftList aircraftList) {
                        Set<String> aircraftMap = aircraftList.getAircraftMap().keySet();

                        // Stops at the first unknown type. For segment types [A, B] when only A is
                        // known, A logs as found, B logs an error, and false is reported.
                        for (int i = 0; i < mSeatInventories.size(); ++i) {
                            String type = mSeatInventories.get(i).getAircraftType();
                            if (!aircraftMap.contains(type)) {
                                DebugLog.e(TAG, "We cannot find aircraft: %s", type);
                                listener.onResult(false);
                                return;
                            } else {
                                DebugLog.v(TAG, "Found aircraft: %s", type);
                            }
                        }
                        listener.onResult(true);
                    }

                    @Override
                    public void onError(AAError error) {
                        listener.onResult(false);
                    }
                });
    }

    public static final String getExtraKey() {
        return "com.aa.android.seat_inventories";
    }

    public static final Creator<SeatInventories> CREATOR = new Creator<SeatInventories>() {
        @Override
        public SeatInventories createFromParcel(Parcel in) {
            return new SeatInventories(in);
        }

        @Override
        public SeatInventories[] newArray(int size) {
            return new SeatInventories[size];
        }
    };

    public static interface ContainsAllAircraftListener {
        void onResult(boolean containsAll);
    }

    /**
     * Reads the six strings and then the list, in exactly the order writeToParcel writes them.
     * Changing one side without the other shifts every later field.
     */
    public SeatInventories(Parcel in) {
        mDefaultImageKey = in.readString();
        mCurrentImageKey = in.readString();
        mTravelPartnerImageKey = in.readString();
        mCurrentPopupText = in.readString();
        mTravelPartnerPopupText = in.readString();
        mExitRowDisclaimer = in.readString();
        mSeatInventories = new ArrayList<>();
        // Each element is rebuilt by SeatInventory.CREATOR from the layout of its own
        // writeToParcel.
        in.readTypedList(mSeatInventories, SeatInventory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDefaultImageKey);
        dest.writeString(mCurrentImageKey);
        dest.writeString(mTravelPartnerImageKey);
        dest.writeString(mCurrentPopupText);
        dest.writeString(mTravelPartnerPopupText);
        dest.writeString(mExitRowDisclaimer);
        dest.writeTypedList(mSeatInventories);
    }
}
