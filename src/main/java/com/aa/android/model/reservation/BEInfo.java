/*
 * Carries basic economy settings for a reservation: whether to show a baggage popup, whether to
 * suppress the boarding pass, a boarding-pass alert and a restrictions URL. parseFromReservation
 * reads them from a nested JSON object. The Parcel code places the alert's own parcel form between
 * the flags and the URL.
 */
package com.aa.android.model.reservation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic Economy information to contain in the reservation
 */

public class BEInfo implements Parcelable, Cloneable {
    public static String TAG = "BEInfo";

    private static final String JSON_OBJECT_NAME = "basicEconomyInfo";
    private static final String JSON_BE_BAGGAGE_POPUP = "beBaggagePopup";
    private static final String JSON_SUPPRESS_BOARDING_PASS = "suppressBoardingPass";
    private static final String JSON_RESTRICTIONS_URL = "restrictionsUrl";
    private static final String JSON_BP_ALERT = "boardingPassAlert";

    public boolean beBaggagePopup;
    public boolean suppressBoardingPass;
    public Alert boardingPassAlert;
    public String restrictionsUrl;

    /**
     * Creates an empty alert so that writeToParcel can always delegate to it.
     */
    public BEInfo() {
        boardingPassAlert = new Alert();
    }

    protected BEInfo(Parcel in) {
        beBaggagePopup = in.readByte() != 0;
        suppressBoardingPass = in.readByte() != 0;
        // Reads the alert inline through its CREATOR, matching the direct writeToParcel call, so
        // no class name is stored in the parcel.
        boardingPassAlert = Alert.CREATOR.createFromParcel(in);
        restrictionsUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (beBaggagePopup ? 1 : 0));
        dest.writeByte((byte) (suppressBoardingPass ? 1 : 0));
        boardingPassAlert.writeToParcel(dest, flags);
        dest.writeString(restrictionsUrl);
    }

    public static final Creator<BEInfo> CREATOR = new Creator<BEInfo>() {
        @Override
        public BEInfo createFromParcel(Parcel in) {
            return new BEInfo(in);
        }

        @Override
        public BEInfo[] newArray(int size) {
            return new BEInfo[size];
        }
    };

    /**
     * Returns null when the reservation has no basicEconomyInfo object. Missing booleans default
     * to false and a missing URL defaults to an empty string. A missing boardingPassAlert produces
     * an Alert built from null, which keeps all of its defaults.
     */
    public static BEInfo parseFromReservation(JSONObject reservationJson, Context context) throws JSONException {
        BEInfo beInfo = null;

        JSONObject beJson = reservationJson.optJSONObject(JSON_OBJECT_NAME);
        if(beJson != null) {
            beInfo = new BEInfo();

            beInfo.beBaggagePopup = beJson.optBoolean(JSON_BE_BAGGAGE_POPUP);
            beInfo.suppressBoardingPass = beJson.optBoolean(JSON_SUPPRESS_BOARDING_PASS);
            beInfo.boardingPassAlert = new Alert(beJson.optJSONObject(JSON_BP_ALERT), context);
            beInfo.restrictionsUrl = beJson.optString(JSON_RESTRICTIONS_URL, "");
        }

        return beInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
