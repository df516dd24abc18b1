/*
 * Holds bag eligibility per flight, filled by Gson and carried between Android components as a
 * Parcelable. A customer counts as eligible when any flight offers a BAG product with quantity 0.
 * getIneligibleReasons joins the failed rules of all flights, but only when no flight is eligible.
 * The parcel stores just the flightInfos list, which the Parcel constructor reads back with
 * FlightInfo.CREATOR, so the write and read sides must stay in step.
 */
package com.aa.android.model.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.Objects;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BagEligibilityResponse implements Parcelable {

    @SerializedName("flightInfos")
    private List<FlightInfo> flightInfos;

    /**
     * Matched exactly, and case matters.
     */
    public static final String BAG = "BAG";

    public BagEligibilityResponse() { }

    protected BagEligibilityResponse(Parcel in) {
        flightInfos = in.createTypedArrayList(FlightInfo.CREATOR);
    }

    public static final Creator<BagEligibilityResponse> CREATOR = new Creator<BagEligibilityResponse>() {
        @Override
        public BagEligibilityResponse createFromParcel(Parcel in) {
            return new BagEligibilityResponse(in);
        }

        @Override
        public BagEligibilityResponse[] newArray(int size) {
            return new BagEligibilityResponse[size];
        }
    };

    public List<FlightInfo> getFlightInfos() {
        return flightInfos;
    }

    public void setFlightInfos(List<FlightInfo> flightInfos) {
        this.flightInfos = flightInfos;
    }

    /**
     * A null or empty list gives false.
     */
    public boolean isCustomerEligible() {
        if (getFlightInfos() == null) {
            return false;
        }
        for (FlightInfo flightInfoSegment : getFlightInfos()) {
            if (isFlightInfoEligible(flightInfoSegment)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only a BAG product with quantity exactly 0 counts. Other product types and non-zero
     * quantities are ignored.
     */
    public static boolean isFlightInfoEligible(FlightInfo flightInfo) {
        if (!Objects.isNullOrEmpty(flightInfo.getEligibleProducts())) {
            for (EligibleProduct p : flightInfo.getEligibleProducts()) {
                if (p.getProductType().equals(BAG) && p.getQuantity() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: two flights with rules [A] and [B, C] build "|A|B|C", and the leading bar is then
     * stripped to give "A|B|C". Returns "" when the list is null or empty, or when any flight is
     * eligible.
     */
    public String getIneligibleReasons() {
        String s = "";
        if (!Objects.isNullOrEmpty(getFlightInfos()) && !isCustomerEligible()) {
            for (FlightInfo flightInfo : getFlightInfos()) {
                String[] failedRules = flightInfo.getFailedRules();
                if (failedRules != null && failedRules.length != 0) {
                    for (String rule : failedRules) {
                        s += ("|" + rule);
                    }
                }
            }
        } else {
            return s;
        }
        // replaceFirst takes a regex, so the bar has to be escaped.
        return s.replaceFirst("\\|","");
    }

    /**
     * Text that fails JSONObject parsing is logged through printStackTrace, and a new response
     * with null flightInfos is returned instead.
     */
    public static BagEligibilityResponse parse(String response) {
        BagEligibilityResponse bagEligibilityResponse = new BagEligibilityResponse();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            bagEligibilityResponse = gson.fromJson(jsonObject.toString(), BagEligibilityResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bagEligibilityResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as -1, and createTypedArrayList turns that back into null, so
        // null survives the round trip.
        parcel.writeTypedList(flightInfos);
    }
}
