/*
 * Holds on-time statistics for a flight, read from a JSON object by parse and carried across
 * Parcels. Both constructors are private, so instances come only from parse or from CREATOR.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.util.AAUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnTimePerformanceInfo implements Parcelable {
    private String onTimeRate;
    private String lateRate;
    private String onTimeDate;
    private String cancelRate;
    private boolean highlightLateRateFlag;

    /**
     * Every key is required: getString and getBoolean throw JSONException when a key is absent.
     * getString also turns a numeric value into its text, so the rates stay strings and are never
     * checked as numbers. getBoolean accepts true/false or the strings "true"/"false".
     */
    public static OnTimePerformanceInfo parse(JSONObject json) throws JSONException {
        String onTimeRate = json.getString("onTimeRate");
        String lateRate = json.getString("lateRate");
        String onTimeDate = json.getString("onTimeDate");
        String cancelRate = json.getString("cancelRate");
        boolean highlightLateRateFlag = json.getBoolean("highlightLateRateFlag");

        return new OnTimePerformanceInfo(onTimeRate, lateRate, onTimeDate, cancelRate, highlightLateRateFlag);
    }

    private OnTimePerformanceInfo(String onTimeRate,
                                  String lateRate,
                                  String onTimeDate,
                                  String cancelRate,
                                  boolean highlightLateRateFlag) {
        this.onTimeRate = onTimeRate;
        this.lateRate = lateRate;
        this.onTimeDate = onTimeDate;
        this.cancelRate = cancelRate;
        this.highlightLateRateFlag = highlightLateRateFlag;
    }

    private OnTimePerformanceInfo(Parcel source) {
        // Read order must match writeToParcel: on-time rate, late rate, date, cancel rate, then
        // the flag.
        onTimeRate = source.readString();
        lateRate = source.readString();
        onTimeDate = source.readString();
        cancelRate = source.readString();
        highlightLateRateFlag = AAUtils.readBoolean(source);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onTimeRate);
        dest.writeString(lateRate);
        dest.writeString(onTimeDate);
        dest.writeString(cancelRate);
        // The flag is written by AAUtils.writeBoolean and must be read back with the matching
        // AAUtils.readBoolean.
        AAUtils.writeBoolean(highlightLateRateFlag, dest);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<OnTimePerformanceInfo> CREATOR
            = new Parcelable.Creator<OnTimePerformanceInfo>() {
        public OnTimePerformanceInfo createFromParcel(Parcel in) {
            return new OnTimePerformanceInfo(in);
        }

        public OnTimePerformanceInfo[] newArray(int size) {
            return new OnTimePerformanceInfo[size];
        }
    };

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public String getLateRate() {
        return lateRate;
    }

    public String getOnTimeDate() {
        return onTimeDate;
    }

    public String getCancelRate() {
        return cancelRate;
    }

    public boolean getHighlightLateRateFlag() {
        return highlightLateRateFlag;
    }
}
