/*
 * Wraps a service response's status text fields and an optional Parcelable payload, parsing them
 * into a status, a reason, a field-error map and two id/text message lists. Every parse goes
 * through initAAMessages. The text constructors call it at once. An instance made by the
 * no-argument constructor and filled through the serialized field names instead parses lazily on
 * its first getter call, guarded by mInit. Parcelling writes only the raw strings, status, reason,
 * alert and payload, and reading them back re-runs the parse to rebuild the map and lists.
 * toSingleTitleAndMessage collapses the result into one title/text pair.
 */
package com.aa.android.model.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AAMessage<T extends Parcelable> implements Parcelable {

    private static final String SUCCESS = "success";
    private static final String FAILURE = "failure";
    private static final String UNKNOWN_ERROR = "UnknownError";

    public enum Status {
        Success,
        Failure,
        None;

        /**
         * Matches case-insensitively, so "SUCCESS" and "success" both give Success; null or any
         * other text gives None.
         */
        public static Status fromString(String status) {
            if (status != null) {
                if (SUCCESS.equalsIgnoreCase(status)) {
                    return Success;
                }
                if (FAILURE.equalsIgnoreCase(status)) {
                    return Failure;
                }
            }
            return None;
        }
    }

    public enum StatusReason {
        CC_NOT_PROCESSED, INSIDE_DEPARTURE_CUTOFF, INSUFFICIENT_FUNDS,
        SEATS_NOT_AVAILABLE, UNDER_AIRPORT_CONTROL, SESSION_TIMED_OUT, UNKNOWN;

        /**
         * Matches the reason text case-insensitively; unmatched text, null and "UnknownError" all
         * give UNKNOWN, which checkForErrors treats as no failure reason.
         */
        public static StatusReason fromString(String statusReason) {
            if (statusReason != null) {
                if ("SeatsNotAvailable".equalsIgnoreCase(statusReason)) {
                    return SEATS_NOT_AVAILABLE;
                }
                if ("CCNotProcessed".equalsIgnoreCase(statusReason)) {
                    return CC_NOT_PROCESSED;
                }
                if ("UnderAirportControl".equalsIgnoreCase(statusReason)) {
                    return UNDER_AIRPORT_CONTROL;
                }
                if ("InsideDepartureCutoff".equalsIgnoreCase(statusReason)) {
                    return INSIDE_DEPARTURE_CUTOFF;
                }
                if ("InsufficientFunds".equalsIgnoreCase(statusReason)) {
                    return INSUFFICIENT_FUNDS;
                }
                if ("SessionTimedOut".equalsIgnoreCase(statusReason)) {
                    return SESSION_TIMED_OUT;
                }
                if (UNKNOWN_ERROR.equalsIgnoreCase(statusReason)) {
                    return UNKNOWN;
                }
            }
            return UNKNOWN;
        }
    }

    public static final Parcelable.Creator<AAMessage> CREATOR = new Parcelable.Creator<AAMessage>() {
        @Override
        public AAMessage createFromParcel(Parcel source) {
            return new AAMessage(source);
        }

        @Override
        public AAMessage[] newArray(int size) {
            return new AAMessage[size];
        }
    };

    /**
     * Starts as Success, and parsing can only lower it to Failure; setStatus is the only way to
     * set it to anything else.
     */
    private Status mStatus = Status.Success;
    private Status mFulFillmentStatusValue = Status.Failure;
    /**
     * Stays null until a parse runs; checkForErrors calls equals on it, so parseReasonForStatus
     * must run before checkForErrors.
     */
    private StatusReason mStatusReason;

    @SerializedName("fieldErrors")
    protected String mFieldErrors;

    @SerializedName("infoMessages")
    protected String mInfoMessages;

    @SerializedName("messageParams")
    protected String mMessageParams;

    @SerializedName("presentationErrors")
    protected String mPresentationErrors;

    @SerializedName("reasonForStatus")
    protected String mReasonForStatus;

    @SerializedName("alertMessage")
    protected AlertMessage mAlertMessage;

    @SerializedName("fulfillmentStatus")
    protected String mFulfillmentStatus;

    private T mData = null;

    /**
     * These three collections are filled by parsing, which only appends; a second parse would add
     * duplicate entries, so getters parse only while mInit is false.
     */
    private List<Pair<String, String>> mInfoMessageList = new ArrayList<>();
    private List<Pair<String, String>> mPresentationErrorList = new ArrayList<>();
    private Map<String, String> mFieldMessages = new Hashtable<>();
    /**
     * Becomes true once initAAMessages has run, so the lazy parse in the getters happens at most
     * once per instance.
     */
    private boolean mInit = false;

    public AAMessage() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, then re-parses, so the parcelled
     * status either stays as it was or drops to Failure if the strings hold errors.
     */
    public AAMessage(Parcel source) {
        mStatus = (Status) source.readSerializable();
        mStatusReason = (StatusReason) source.readSerializable();
        mFieldErrors = source.readString();
        mInfoMessages = source.readString();
        mMessageParams = source.readString();
        mPresentationErrors = source.readString();
        mReasonForStatus = source.readString();
        mFulfillmentStatus = source.readString();
        mAlertMessage = source.readParcelable(AlertMessage.class.getClassLoader());
        mData = source.readParcelable(AAMessage.class.getClassLoader());
        mInit = source.readByte() == 1;
        initAAMessages();
    }

    public AAMessage(String fieldErrors, String infoMessages, String messageParams,
                     String presentationErrors, String reasonForStatus, String alertMessage) {
        mReasonForStatus = reasonForStatus;
        mFieldErrors = fieldErrors;
        mInfoMessages = infoMessages;
        mMessageParams = messageParams;
        mPresentationErrors = presentationErrors;
        // A null alert string makes Gson return null, leaving no alert.
        mAlertMessage = new Gson().fromJson(alertMessage, AlertMessage.class);
        initAAMessages();
    }

    public AAMessage(String fieldErrors, String infoMessages, String messageParams,
                     String fulfillmentStatus, String presentationErrors, String reasonForStatus, String alertMessage) {

        mReasonForStatus = reasonForStatus;
        mFieldErrors = fieldErrors;
        mInfoMessages = infoMessages;
        mMessageParams = messageParams;
        mPresentationErrors = presentationErrors;
        mFulfillmentStatus = fulfillmentStatus;
        mAlertMessage = new Gson().fromJson(alertMessage, AlertMessage.class);
        initAAMessages();
    }

    /**
     * Delegates to the six-text constructor, which has already parsed, then attaches the payload;
     * the fulfillment status stays null and so parses to None.
     */
    public AAMessage(String fieldErrors, String infoMessages, String messageParams,
                     String presentationErrors, String reasonForStatus, String alertMessage, T data) {
        this(fieldErrors, infoMessages, messageParams, presentationErrors, reasonForStatus, alertMessage);
        mData = data;
    }

    /**
     * Like the seven-text form, but with the alert message already parsed (may be null).
     */
    public AAMessage(String fieldErrors, String infoMessages, String messageParams, String fulfillmentStatus,
                     String presentationErrors, String reasonForStatus, AlertMessage alertMessage, T data) {
        mReasonForStatus = reasonForStatus;
        mFieldErrors = fieldErrors;
        mInfoMessages = infoMessages;
        mMessageParams = messageParams;
        mPresentationErrors = presentationErrors;
        mFulfillmentStatus = fulfillmentStatus;
        mAlertMessage = alertMessage;
        initAAMessages();
        mData = data;
    }

    /**
     * Order matters: field errors, presentation errors and the reason must all be set before
     * checkForErrors reads them.
     */
    protected void initAAMessages() {
        mInit = true;
        parseFieldErrors();
        parseMessages(mInfoMessages, mInfoMessageList);
        parseMessages(mPresentationErrors, mPresentationErrorList);
        parseReasonForStatus();
        parseFulfillmentStatus();
        checkForErrors();
    }

    /**
     * Empty or null text gives UNKNOWN without calling fromString, so mStatusReason is never null
     * after a parse.
     */
    private void parseReasonForStatus() {
        if (!Objects.isNullOrEmpty(mReasonForStatus)) {
            mStatusReason = StatusReason.fromString(mReasonForStatus);
        } else {
            mStatusReason = StatusReason.UNKNOWN;
        }
    }

    /**
     * Missing fulfillment text gives None, which replaces the Failure start value on every parse.
     */
    private void parseFulfillmentStatus() {
        if (!Objects.isNullOrEmpty(mFulfillmentStatus)) {
            mFulFillmentStatusValue = Status.fromString(mFulfillmentStatus);
        } else {
            mFulFillmentStatusValue = Status.None;
        }
    }

    /**
     * Only ever sets Failure and never resets it to Success, so a Failure from parseFieldErrors
     * survives.
     */
    private void checkForErrors() {
        //If the fieldError or statusReason or presentationErrors are set then the status should be set to failure.
        if (!mFieldMessages.isEmpty() || !mPresentationErrorList.isEmpty()
                || !mStatusReason.equals(StatusReason.UNKNOWN)) {
            mStatus = Status.Failure;
        }
    }

    /**
     * Appends without touching mStatus, so the entry shows in getMessages only while the status is
     * not Failure.
     */
    protected void addInfoMessage(Pair<String, String> message) {
        mInfoMessageList.add(message);
    }

    /**
     * Appends without touching mStatus, so the entry shows in getMessages only while the status is
     * Failure.
     */
    protected void addPresentationErrorMessage(Pair<String, String> message) {
        mPresentationErrorList.add(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parsed map and lists are not written; they are rebuilt from the raw strings, so entries
     * added through the add methods are not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        dest.writeSerializable(mStatus);
        dest.writeSerializable(mStatusReason);
        dest.writeString(mFieldErrors);
        dest.writeString(mInfoMessages);
        dest.writeString(mMessageParams);
        dest.writeString(mPresentationErrors);
        dest.writeString(mReasonForStatus);
        dest.writeString(mFulfillmentStatus);
        dest.writeParcelable(mAlertMessage, 0);
        dest.writeParcelable(mData, 0);
        dest.writeByte((byte) (mInit ? 1 : 0));
    }

    /**
     * Expects "key,text;key,text". For example, "email, Invalid;seat,Taken,x" gives
     * {email=Invalid, seat=Taken}: parts after the second are dropped, blank keys are skipped, and
     * a repeated key keeps its last text. Any non-empty input sets Failure, even ";" with no
     * entries.
     */
    private void parseFieldErrors() {
        if (!Objects.isNullOrEmpty(mFieldErrors)) {
            mStatus = Status.Failure;
            final String[] msgs = mFieldErrors.split(";");
            for (String msg : msgs) {
                if (msg.trim().length() > 0) {
                    final String[] parts = msg.split(",");
                    if (parts[0].trim().length() > 0) {
                        mFieldMessages.put(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "");
                    }
                }
            }
        }
    }

    /**
     * Expects "id,text,text;...": the first part becomes the id and the remaining non-blank parts
     * are joined by ", ". For example, "E1, Bad card, retry" gives ("E1", "Bad card, retry") and
     * "E2" gives ("E2", ""). Blank segments between semicolons add nothing.
     */
    private void parseMessages(String messages, List<Pair<String, String>> infoList) {
        if (!Objects.isNullOrEmpty(messages)) {
            final String[] msgs = messages.split(";");
            StringBuilder sb = new StringBuilder();
            for (String msg : msgs) {
                if (msg.trim().length() > 0) {
                    // The builder is reused, so it is cleared for each message to keep one
                    // message's text from running into the next.
                    sb.setLength(0);
                    final String[] parts = msg.split(",");
                    String id = "";
                    for (int i = 0; i < parts.length; i++) {
                        if (i == 0) {
                            id = parts[i].trim();
                        } else {
                            if (parts[i].trim().length() > 0) {
                                sb.append(parts[i].trim());
                                if (i > 0 && i != parts.length - 1) {
                                    sb.append(", ");
                                }
                            }
                        }
                    }
                    infoList.add(new Pair<String, String>(id, sb.toString()));
                }
            }
        }
    }


    /**
     * Runs the lazy parse first for instances that no parsing constructor has initialised.
     */
    public Status getStatus() {
        if (!mInit) {
            initAAMessages();
        }
        return mStatus;
    }

    public Status getFulFillmentStatusValue() {
        if (!mInit) {
            initAAMessages();
        }
        return mFulFillmentStatusValue;
    }

    /**
     * If this is called before any getter, the lazy parse that follows can still lower the value
     * to Failure.
     */
    public void setStatus(Status status) {
        mStatus = status;
    }

    public StatusReason getStatusReason() {
        if (!mInit) {
            initAAMessages();
        }
        return mStatusReason;
    }

    public Map<String, String> getFieldMessages() {
        if (!mInit) {
            initAAMessages();
        }
        return mFieldMessages;
    }

    /**
     * A Failure status returns the presentation errors; any other status, including a None set
     * through setStatus, returns the info messages.
     */
    public List<Pair<String, String>> getMessages() {
        if (!mInit) {
            initAAMessages();
        }
        return (mStatus.equals(Status.Failure) ? mPresentationErrorList : mInfoMessageList);
    }

    public T getData() {
        if (!mInit) {
            initAAMessages();
        }
        return mData;
    }

    public AlertMessage getAlertMessage() {
        if (!mInit) {
            initAAMessages();
        }
        return mAlertMessage;
    }

    public void setAlertMessage(AlertMessage message) {
        mAlertMessage = message;
    }

    /**
     * Like addPresentationErrorMessage, it leaves mStatus unchanged.
     */
    public void addPresentationError(String key, String value) {
        mPresentationErrorList.add(new Pair<String, String>(key, value));
    }

    /**
     * Non-empty alert text wins and is returned with the alert's title. Otherwise the ids are
     * joined into the title and the texts into the detail, so [(E1, Bad card), (E2, Expired)]
     * gives ("E1, E2", "Bad card, Expired") and no messages give ("", "").
     */
    public static Pair<String, String> toSingleTitleAndMessage(AAMessage message) {
        StringBuilder title = new StringBuilder();
        StringBuilder detail = new StringBuilder();
        AlertMessage alertMessage = message.getAlertMessage();
        if (alertMessage != null && !Objects.isNullOrEmpty(alertMessage.getText())) {
            return new Pair<String, String>(alertMessage.getTitle(), alertMessage.getText());
        } else {
            int count = 0;
            for (Pair<String, String> msg : (List<Pair<String, String>>) message.getMessages()) {
                if (count > 0) {
                    title.append(", ");
                    detail.append(", ");
                }
                title.append(msg.first);
                detail.append(msg.second);
                count++;
            }
            return new Pair<String, String>(title.toString(), detail.toString());
        }
    }

    /**
     * Reads the alert directly without the lazy parse; returns NONE when there is no alert.
     */
    public MwsIconType getIconType() {
        if (mAlertMessage == null) return MwsIconType.NONE;
        return mAlertMessage.getIconType();
    }
}
