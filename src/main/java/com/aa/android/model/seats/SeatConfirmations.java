/*
 * Turns a seat-purchase fulfillment response into an immutable, parcelable result made of an
 * overall status, a reason, per-passenger seat confirmations, an optional presentation error and a
 * bundle of message fields. The static parse reads the "merchandisingFulfillment" object and hands
 * the "paxProductsResponseList" array to the nested SeatConfirmation parser, which builds one
 * entry per non-null element. Both enums turn loose response text into constants and never return
 * null, so every instance built by parse has a status and reason that writeToParcel can encode as
 * ordinals. Each writeToParcel must write fields in the order its private Parcel constructor reads
 * them.
 */
package com.aa.android.model.seats;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.util.CustomReportingException;
import com.aa.android.util.MoneyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatConfirmations implements Parcelable {

    public final static String TAG = SeatConfirmations.class.getName();

    /**
     * Left null by parse when the response has no passenger list; an instance rebuilt from a
     * Parcel always holds a list, empty in that case, because Parcel.writeList records null as a
     * negative count and readList then adds nothing.
     */
    private final List<SeatConfirmation> mConfirmations;
    private final ConfirmationStatus mStatus;
    private final ConfirmationStatusReason mStatusReason;
    private final AAError mPresentationError;
    private final AAMessage mAaMessage;

    /**
     * Needs the AALibUtils context to be set before the call, and throws JSONException if the top
     * level has no "merchandisingFulfillment" object.
     */
    public static SeatConfirmations parse(String json) throws JSONException {
        Context ctx = AALibUtils.get().getContext();

        JSONObject respJson = new JSONObject(json);

        JSONObject fulfillmentJson = respJson.getJSONObject("merchandisingFulfillment");

        // A missing or unrecognized status maps to FAILED and a missing reason to UNKNOWN, so
        // neither value is ever null here.
        ConfirmationStatus status = ConfirmationStatus.fromString(fulfillmentJson.optString("status"));
        ConfirmationStatusReason statusReason = ConfirmationStatusReason.fromString(fulfillmentJson.optString("reasonForStatus"));

        List<SeatConfirmation> confirmations = null;

        // An absent or JSON-null list leaves confirmations null, while a value that is not an
        // array throws ClassCastException at the cast.
        if (!fulfillmentJson.isNull("paxProductsResponseList")) {
            JSONArray confirmJson = (JSONArray) fulfillmentJson.get("paxProductsResponseList");
            if (confirmJson != JSONObject.NULL) {
                confirmations = SeatConfirmation.parseConfirmations(confirmJson);
            }
        }

        // Each of the six fields is optional and becomes an empty string when absent;
        // "reasonForStatus" is read twice, once for the enum above and once as raw text here.
        AAMessage message = new AAMessage(fulfillmentJson.optString("fieldErrors"),
                fulfillmentJson.optString("infoMessages"),
                fulfillmentJson.optString("messageParams"),
                fulfillmentJson.optString("presentationErrors"),
                fulfillmentJson.optString("reasonForStatus"),
                fulfillmentJson.optString("alertMessage")
        );

        // The application context obtained at the top of parse is needed only for this lookup.
        AAError presentationError = AAError.getPresentationErrorIfPresent(ctx, fulfillmentJson);

        return new SeatConfirmations(status, statusReason, confirmations, presentationError, message);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SeatConfirmations [mMessage=");
        builder.append(mStatus);
        builder.append(", mConfirmations=");
        builder.append(mConfirmations);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums travel as ordinals, so the constant order of both enums must be the same where the
        // parcel is written and where it is read.
        dest.writeInt(mStatus.ordinal());
        dest.writeInt(mStatusReason.ordinal());
        dest.writeList(mConfirmations);
        dest.writeParcelable(mPresentationError, 0);
        dest.writeParcelable(mAaMessage, 0);
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<SeatConfirmations> CREATOR = new Creator<SeatConfirmations>() {
        @Override
        public SeatConfirmations createFromParcel(Parcel in) {
            return new SeatConfirmations(in);
        }

        @Override
        public SeatConfirmations[] newArray(int size) {
            return new SeatConfirmations[size];
        }
    };

    /**
     * The parameter named message is the overall status, not message text.
     */
    public SeatConfirmations(ConfirmationStatus message, ConfirmationStatusReason statusReason, List<SeatConfirmation> confirmations,
                             AAError presentationError, AAMessage aaMessage) {
        mStatus = message;
        this.mStatusReason = statusReason;
        mConfirmations = confirmations;
        mPresentationError = presentationError;
        mAaMessage = aaMessage;
    }

    private SeatConfirmations(Parcel in) {
        // Indexes values() with the stored ordinal; a number outside the constant range throws
        // ArrayIndexOutOfBoundsException.
        mStatus = ConfirmationStatus.values()[in.readInt()];
        this.mStatusReason = ConfirmationStatusReason.values()[in.readInt()];
        // Starts from an empty list because readList only appends to the list it is given.
        this.mConfirmations = new ArrayList<>();
        in.readList(mConfirmations, SeatConfirmation.class.getClassLoader());
        this.mPresentationError = in.readParcelable(AAError.class.getClassLoader());
        this.mAaMessage = in.readParcelable(AAMessage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AAMessage getAAMessage() {
        return mAaMessage;
    }

    public List<SeatConfirmation> getConfirmations() {
        return mConfirmations;
    }

    public AAError getPresentationError() {
        return mPresentationError;
    }

    public ConfirmationStatus getStatus() {
        return mStatus;
    }

    public ConfirmationStatusReason getStatusReason() {
        return mStatusReason;
    }

    /**
     * Result for one passenger's seat on one segment, holding the optional price and the item's
     * own status and error text.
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
         * Every key read with a get method must be present or JSONException aborts the whole
         * response parse; only "totalAmount" is optional.
         */
        private static SeatConfirmation parse(JSONObject json) throws JSONException {
            String travelerId = json.getString("passengerId");
            int segmentId = json.getInt("segmentId");
            String originAirportCode = json.getString("legOriginAirportCode");
            String seatId = json.getString("seatId");

            // Stays null when "totalAmount" is missing or JSON null, so callers of getTotalAmount
            // must expect null.
            MoneyWrapper totalCost = null;
            if (!json.isNull("totalAmount")) {
                Double totalPrice = json.getDouble("totalAmount");
                try {
                    totalCost = new MoneyWrapper(totalPrice);
                } catch (ArithmeticException ae) {
                    DebugLog.e(TAG, "Problem trying to create MoneyWrapper using amount: " + totalPrice, ae);

                    // log to crashlytics
                    CustomReportingException customException = new CustomReportingException(
                            "Problem trying to create MoneyWrapper. Exception was not caught in this " +
                                    "instance, but if no other crash reports show up, was handled elsewhere.",
                            ae);

                    ExceptionUtils.reportCrashlyticsNonFatalException(customException);

                    // After logging and sending a non-fatal report the exception is rethrown, so a
                    // bad amount still fails this parse and every parse above it.
                    throw ae;
                }
            }
            // Uses the same lenient mapping as the overall status, so an unknown item status
            // becomes FAILED.
            ConfirmationStatus status = ConfirmationStatus.fromString(json.getString("status"));
            String message = json.getString("errorMessage");
            return new SeatConfirmation(travelerId, segmentId, originAirportCode, seatId, totalCost, status, message);
        }

        /**
         * JSON-null elements are skipped, so a three-element array whose middle element is null
         * yields a two-entry list; a non-object element throws ClassCastException, and any failing
         * element aborts the whole list.
         */
        private static List<SeatConfirmation> parseConfirmations(JSONArray paxInfoArray) throws JSONException {
            List<SeatConfirmation> seatConfirmationList = new ArrayList<>(paxInfoArray.length());
            if (!JSONObject.NULL.equals(paxInfoArray)) {
                final int len = paxInfoArray.length();
                for (int i = 0; i < len; i++) {
                    Object json = paxInfoArray.get(i);
                    if (json != JSONObject.NULL) {
                        seatConfirmationList.add(SeatConfirmation.parse((JSONObject) json));
                    }
                }
            }
            return seatConfirmationList;
        }

        @Override
        public String toString() {
            // Status and error message are not included in this text.
            final StringBuilder builder = new StringBuilder();
            builder.append("SeatConfirmation [mTravelerId=");
            builder.append(mTravelerId);
            builder.append(", mSegmentId=");
            builder.append(mSegmentId);
            builder.append(", mOriginAirportCode=");
            builder.append(mOriginAirportCode);
            builder.append(", mSeatId=");
            builder.append(mSeatId);
            builder.append(", mTotalAmount=");
            builder.append(mTotalAmount);
            builder.append("]");
            return builder.toString();
        }

        //Parcelable support
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor below exactly, since values are
            // read back by position.
            dest.writeString(mTravelerId);
            dest.writeInt(mSegmentId);
            dest.writeString(mOriginAirportCode);
            dest.writeString(mSeatId);
            // A null amount is written as a null Parcelable and read back as null.
            dest.writeParcelable(mTotalAmount, 0);
            dest.writeInt(mStatus.ordinal());
            dest.writeString(mErrorMessage);
        }

        @SuppressWarnings("rawtypes")
        public static final Creator<SeatConfirmation> CREATOR = new Creator<SeatConfirmation>() {
            @Override
            public SeatConfirmation createFromParcel(Parcel in) {
                return new SeatConfirmation(in);
            }

            @Override
            public SeatConfirmation[] newArray(int size) {
                return new SeatConfirmation[size];
            }
        };


        public SeatConfirmation(
                String travelerId,
                int segmentId,
                String originAirportCode,
                String seatId,
                MoneyWrapper totalAmount,
                ConfirmationStatus status,
                String errorMessage) {
            mTravelerId = travelerId;
            mSegmentId = segmentId;
            mOriginAirportCode = originAirportCode;
            mSeatId = seatId;
            mTotalAmount = totalAmount;
            mStatus = status;
            mErrorMessage = errorMessage;
        }

        private SeatConfirmation(Parcel in) {
            mTravelerId = in.readString();
            mSegmentId = in.readInt();
            mOriginAirportCode = in.readString();
            mSeatId = in.readString();
            mTotalAmount = in.readParcelable(MoneyWrapper.class.getClassLoader());
            // Same ordinal rule as the outer class: reordering ConfirmationStatus constants
            // changes what stored numbers decode to.
            mStatus = ConfirmationStatus.values()[in.readInt()];
            mErrorMessage = in.readString();
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        public String getOriginAirportCode() {
            return mOriginAirportCode;
        }

        public String getSeatId() {
            return mSeatId;
        }

        public int getSegmentId() {
            return mSegmentId;
        }

        public ConfirmationStatus getStatus() {
            return mStatus;
        }

        public MoneyWrapper getTotalAmount() {
            return mTotalAmount;
        }

        public String getTravelerId() {
            return mTravelerId;
        }


    }

    @Deprecated
    public enum ConfirmationStatusReason {
        SEATS_NOT_AVAILABLE,
        CC_NOT_PROCESSED,
        UNDER_AIRPORT_CONTROL,
        INSIDE_DEPARTURE_CUTOFF,
        SESSION_TIMED_OUT,
        UNKNOWN;

        /**
         * Matches five response strings ignoring case, so "seatsnotavailable" gives
         * SEATS_NOT_AVAILABLE; null, "UnknownError" and any other text give UNKNOWN.
         */
        public static ConfirmationStatusReason fromString(String text) {
            if (text != null) {
                if ("SeatsNotAvailable".equalsIgnoreCase(text)) {
                    return SEATS_NOT_AVAILABLE;
                } else if ("CCNotProcessed".equalsIgnoreCase(text)) {
                    return CC_NOT_PROCESSED;
                } else if ("UnderAirportControl".equalsIgnoreCase(text)) {
                    return UNDER_AIRPORT_CONTROL;
                } else if ("InsideDepartureCutoff".equalsIgnoreCase(text)) {
                    return INSIDE_DEPARTURE_CUTOFF;
                } else if ("SessionTimedOut".equalsIgnoreCase(text)) {
                    return SESSION_TIMED_OUT;
                } else if ("UnknownError".equalsIgnoreCase(text)) {
                    return UNKNOWN;
                }
                return UNKNOWN;
            }
            return UNKNOWN;
        }
    }

    public enum ConfirmationStatus {
        SUCCESS,
        PARTIAL,
        UNPROCESSED,
        FAILED;

        /**
         * Compares the text with each constant name ignoring case, so "partial" gives PARTIAL and
         * "Done" or null gives FAILED.
         */
        public static ConfirmationStatus fromString(String text) {
            if (text != null) {
                for (ConfirmationStatus s : values()) {
                    if (text.equalsIgnoreCase(s.name())) {
                        return s;
                    }
                }
            }
            return FAILED;
        }
    }
}
