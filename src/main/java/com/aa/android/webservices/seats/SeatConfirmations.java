/*
 * Turns a seat-purchase fulfillment response string into an overall status, a status reason,
 * per-segment confirmations, a presentation error and an AAMessage. parse reads the
 * "merchandisingFulfillment" object and hands the "paxProductsResponseList" array to
 * SeatConfirmation.parseConfirmations. That method builds one SeatConfirmation per non-null
 * element. Both classes are Parcelable and store their enums as ordinals. Because of that, each
 * writeToParcel and its matching Parcel constructor must keep the same field order and the same
 * enum declarations.
 */
package com.aa.android.webservices.seats;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.AApplication;
import com.aa.android.network.model.AAMessage;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.util.ReportableException;
import com.aa.android.webservices.AAError;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatConfirmations implements Parcelable {

    public enum ConfirmationStatus {
        SUCCESS, PARTIAL, UNPROCESSED, FAILED;

        /**
         * Matches the text against the constant names, ignoring case, so "partial" gives PARTIAL.
         * Null or any text that matches no name gives FAILED, so the result is never null.
         */
        public static ConfirmationStatus fromString(String status) {
            if (status != null) {
                    for (ConfirmationStatus b : ConfirmationStatus.values()) {
                        if (status.equalsIgnoreCase(b.name())) {
                            return b;
                        }
                }
            }
            return FAILED;
        }
    }

    /**
     * The reason for the confirmation status
     */
    @Deprecated
    public enum ConfirmationStatusReason {
        SEATS_NOT_AVAILABLE,
        CC_NOT_PROCESSED,
        UNDER_AIRPORT_CONTROL,
        INSIDE_DEPARTURE_CUTOFF,
        UNKNOWN;

        /**
         * Maps the server's camel-case reason strings to constants, ignoring case. Null and
         * unrecognised text both fall through to UNKNOWN, as does "UnknownError", so the result is
         * never null.
         */
        public static ConfirmationStatusReason fromString(String reason) {
            ConfirmationStatusReason result = UNKNOWN;
            if (reason != null) {
                if (reason.equalsIgnoreCase("SeatsNotAvailable")) {
                    result = SEATS_NOT_AVAILABLE;
                } else if (reason.equalsIgnoreCase("CCNotProcessed")) {
                    result = CC_NOT_PROCESSED;
                } else if (reason.equalsIgnoreCase("UnderAirportControl")) {
                    result = UNDER_AIRPORT_CONTROL;
                } else if (reason.equalsIgnoreCase("InsideDepartureCutoff")) {
                    result = INSIDE_DEPARTURE_CUTOFF;
                } else if (reason.equalsIgnoreCase("UnknownError")) {
                    result = UNKNOWN;
                }
            }
            return result;
        }
    }

    /**
     * Used as the log tag when a confirmation amount cannot be wrapped.
     */
    public static final String TAG = SeatConfirmations.class.getName();
    private final ConfirmationStatus mStatus;
    private final ConfirmationStatusReason mStatusReason;
    /**
     * Null when the response has no confirmation list; the Parcel constructor always builds a
     * list, so only instances from parse can hold null here.
     */
    private final List<SeatConfirmation> mConfirmations;
    private final AAError mPresentationError;
    private final AAMessage mAaMessage;

    public static SeatConfirmations parse(String responseString) throws org.json.JSONException {
        // The application context is needed only by AAError.getPresentationErrorIfPresent further
        // down.
        Context context = AApplication.getContext();
        JSONObject responseJsonObject = new JSONObject(responseString);
        // The response must contain "merchandisingFulfillment"; otherwise getJSONObject throws
        // JSONException, just as the JSONObject constructor does for text that is not a JSON
        // object.
        JSONObject merchFulfillmentJsonObject = responseJsonObject.getJSONObject("merchandisingFulfillment");

        // optString does not throw on a missing key, and the text it then returns matches no
        // constant name, so a missing status becomes FAILED.
        ConfirmationStatus status = ConfirmationStatus.fromString(merchFulfillmentJsonObject.optString("status"));

        ConfirmationStatusReason statusReason = ConfirmationStatusReason.fromString(
                merchFulfillmentJsonObject.optString("reasonForStatus"));

        List<SeatConfirmation> confirmations = null;
        // The confirmation list is parsed only when the key exists with a non-null value. A value
        // that is not an array fails the cast with ClassCastException.
        if(!merchFulfillmentJsonObject.isNull("paxProductsResponseList")) {
            Object paxProductsResponseListObj = merchFulfillmentJsonObject.get("paxProductsResponseList");
            if(paxProductsResponseListObj != JSONObject.NULL) {
                JSONArray confirmationJsonArray = (JSONArray) paxProductsResponseListObj;
                confirmations = SeatConfirmation.parseConfirmations(confirmationJsonArray);
            }
        }

        // The message is built from the raw string forms of five fields. "reasonForStatus" feeds
        // both this message and statusReason.
        AAMessage aaMessage = new AAMessage(merchFulfillmentJsonObject.optString("fieldErrors"),
                merchFulfillmentJsonObject.optString("infoMessages"),
                merchFulfillmentJsonObject.optString("messageParams"),
                merchFulfillmentJsonObject.optString("presentationErrors"),
                merchFulfillmentJsonObject.optString("reasonForStatus"));

        // The presentation error is looked up in the same fulfillment object, not in the outer
        // response.
        AAError presentationError = AAError.getPresentationErrorIfPresent(context, merchFulfillmentJsonObject);

        return new SeatConfirmations(status, statusReason, confirmations, presentationError, aaMessage);
    }

    private SeatConfirmations(ConfirmationStatus status, ConfirmationStatusReason statusReason, List<SeatConfirmation> confirmations,
                              AAError presentationError, AAMessage aaMessage) {
        mStatus = status;
        mStatusReason = statusReason;
        mConfirmations = confirmations;
        mPresentationError = presentationError;
        mAaMessage = aaMessage;
    }

    /**
     * One traveler's result for one segment: the seat, its total amount, its own status and the
     * server's error message.
     */
    public static class SeatConfirmation implements Parcelable {
        private final String mTravelerId;
        private final int mSegmentId;
        private final String mOriginAirportCode;
        private final String mSeatId;
        private final MoneyWrapper mTotalAmount;
        private final ConfirmationStatus mStatus;
        private final String mErrorMessage;

        /**
         * Capacity is the array length. JSON null elements are skipped, so [{...}, null] gives a
         * one-item list. Any element that fails to parse aborts the whole list by propagating its
         * exception.
         */
        static List<SeatConfirmation> parseConfirmations(JSONArray confirmationsJsonArray) throws org.json.JSONException {
            int size = confirmationsJsonArray.length();
            List<SeatConfirmation> confirmations = new ArrayList<SeatConfirmation>(size);

            if (!JSONObject.NULL.equals(confirmationsJsonArray)) {
                for (int i = 0; i < size; i++) {
                    Object confirmationJsonObj = confirmationsJsonArray.get(i);
                    if (confirmationJsonObj != JSONObject.NULL) {
                        confirmations.add(parse((JSONObject) confirmationJsonObj));
                    }
                }
            }

            return confirmations;
        }

        private static SeatConfirmation parse(JSONObject segConfJsonObject) throws org.json.JSONException {
            // passengerId, segmentId, legOriginAirportCode, seatId, status and errorMessage are
            // all required; a missing one throws JSONException from its getter.
            String travelerId = segConfJsonObject.getString("passengerId");
            int segmentId = segConfJsonObject.getInt("segmentId");
            String airportCode = segConfJsonObject.getString("legOriginAirportCode");
            String seatId = segConfJsonObject.getString("seatId");
            MoneyWrapper totalAmount = null;
            // totalAmount is optional: a missing or JSON-null amount leaves it null instead of
            // throwing.
            if (!segConfJsonObject.isNull("totalAmount")) {
                Double amount = segConfJsonObject.getDouble("totalAmount");
                try {
                    totalAmount = new MoneyWrapper(amount);
                } catch (ArithmeticException e) {
                    Logger.error(TAG, "Problem trying to create MoneyWrapper using amount: " + amount, e);
                    ReportableException e1 = new ReportableException("Problem trying to create MoneyWrapper. " +
                            "Exception was not caught in this instance, but if no other crash reports show up, was handled elsewhere.", e);
                    ErrorReporter reporter = ACRA.getErrorReporter();
                    reporter.a("currentStack", CommonUtils.stackTraceToString(Thread.currentThread().getStackTrace(), 20));
                    reporter.a("amount", Double.toString(amount));
                    reporter.a("Error_Message", "Problem trying to create MoneyWrapper using amount: " + amount);
                    reporter.handleSilentException(e1);
                    throw e;
                }
            }
            // The per-segment status uses the same lenient mapping as the overall one, so unknown
            // text yields FAILED.
            ConfirmationStatus status = ConfirmationStatus.fromString(segConfJsonObject.getString("status"));
            String errorMessage = segConfJsonObject.getString("errorMessage");
            return new SeatConfirmation(travelerId, segmentId, airportCode, seatId, totalAmount, status, errorMessage);
        }

        private SeatConfirmation(String travelerId, int segmentId, String originAirportCode, String seatId, MoneyWrapper price, ConfirmationStatus status, String errorMessage) {
            mTravelerId = travelerId;
            mSegmentId = segmentId;
            mOriginAirportCode = originAirportCode;
            mSeatId = seatId;
            mTotalAmount = price;
            mStatus = status;
            mErrorMessage = errorMessage;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. The status comes back by
         * ordinal index, so reordering or inserting ConfirmationStatus constants changes which
         * status a stored ordinal refers to.
         */
        SeatConfirmation(Parcel in) {
            mTravelerId = in.readString();
            mSegmentId = in.readInt();
            mOriginAirportCode = in.readString();
            mSeatId = in.readString();
            mTotalAmount = in.readParcelable(MoneyWrapper.class.getClassLoader());
            mStatus = ConfirmationStatus.values()[in.readInt()];
            mErrorMessage = in.readString();
        }

        public String getTravelerId() {
            return mTravelerId;
        }

        public int getSegmentId() {
            return mSegmentId;
        }

        public String getOriginAirportCode() {
            return mOriginAirportCode;
        }

        public String getSeatId() {
            return mSeatId;
        }

        public MoneyWrapper getTotalAmount() {
            return mTotalAmount;
        }

        public ConfirmationStatus getStatus() {
            return mStatus;
        }


        public String getErrorMessage() {
            return mErrorMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTravelerId);
            dest.writeInt(mSegmentId);
            dest.writeString(mOriginAirportCode);
            dest.writeString(mSeatId);
            dest.writeParcelable(mTotalAmount, 0);
            // Writing the ordinal needs a non-null status; fromString never returns null, so
            // instances built by parse always have one.
            dest.writeInt(mStatus.ordinal());
            dest.writeString(mErrorMessage);
        }

        public static final Parcelable.Creator<SeatConfirmation> CREATOR = new Parcelable.Creator<SeatConfirmation>() {
            public SeatConfirmation[] newArray(int size) {
                return new SeatConfirmation[size];
            }

            public SeatConfirmation createFromParcel(Parcel in) {
                return new SeatConfirmation(in);
            }
        };

        @Override
        public String toString() {
            return "SeatConfirmation [mTravelerId=" + mTravelerId + ", mSegmentId=" + mSegmentId +
                    ", mOriginAirportCode=" + mOriginAirportCode + ", mSeatId=" + mSeatId +
                    ", mTotalAmount=" + mTotalAmount + "]";
        }
    }

    public ConfirmationStatus getStatus() {
        return mStatus;
    }

    public ConfirmationStatusReason getStatusReason() {
        return mStatusReason;
    }

    public List<SeatConfirmation> getConfirmations() {
        return mConfirmations;
    }

    public AAError getPresentationError() {
        return mPresentationError;
    }

    public AAMessage getAAMessage() {
        return mAaMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both enums are written as ordinals; their fromString methods never return null, so
        // ordinal() is safe for instances built by parse. The Parcel constructor reads them back
        // in this order.
        dest.writeInt(mStatus.ordinal());
        dest.writeInt(mStatusReason.ordinal());
        // writeList writes each SeatConfirmation through its own Parcelable code; the Parcel
        // constructor reads the list back with SeatConfirmation's class loader.
        dest.writeList(mConfirmations);
        dest.writeParcelable(mPresentationError, 0);
        dest.writeParcelable(mAaMessage, 0);
    }

    /**
     * Mirrors writeToParcel field by field: status, reason, confirmation list, presentation error,
     * message. The list is created empty first because readList only adds into an existing list.
     */
    SeatConfirmations(Parcel in) {
        mStatus = ConfirmationStatus.values()[in.readInt()];
        mStatusReason = ConfirmationStatusReason.values()[in.readInt()];
        mConfirmations = new ArrayList<SeatConfirmation>();
        in.readList(mConfirmations, SeatConfirmation.class.getClassLoader());
        mPresentationError = in.readParcelable(AAError.class.getClassLoader());
        mAaMessage = in.readParcelable(AAMessage.class.getClassLoader());    }

    /**
     * Used by the Android framework to restore a SeatConfirmations from a Parcel, for example when
     * it is passed in an Intent or a Bundle.
     */
    public static final Parcelable.Creator<SeatConfirmations> CREATOR = new Parcelable.Creator<SeatConfirmations>() {
        public SeatConfirmations[] newArray(int size) {
            return new SeatConfirmations[size];
        }

        public SeatConfirmations createFromParcel(Parcel in) {
            return new SeatConfirmations(in);
        }
    };

    @Override
    public String toString() {
        return "SeatConfirmations [mMessage=" + mStatus + ", mConfirmations=" +
        mConfirmations + "]";
    }
}
