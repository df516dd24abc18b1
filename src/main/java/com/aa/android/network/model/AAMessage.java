/*
 * Turns a response's delimited status strings into a status, a status reason, a field-error map
 * and two title/message lists, and can carry a Parcelable payload alongside them. initAAMessages
 * does all parsing: the string constructors and the Parcel constructor call it at once, while an
 * instance built with the no-argument constructor and filled through the Gson-annotated fields is
 * parsed lazily by the first getter. Parsing can only move the status to Failure, never back to
 * Success. A Parcel round trip writes the raw strings and re-parses them on the receiving side.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.aa.android.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AAMessage<T extends Parcelable> implements Parcelable {
    public static final Parcelable.Creator<AAMessage> CREATOR = new Parcelable.Creator<AAMessage>() {
        @Override
        public AAMessage createFromParcel(Parcel in) {
            return new AAMessage(in);
        }

        @Override
        public AAMessage[] newArray(int size) {
            return new AAMessage[size];
        }
    };
    @SerializedName("messageParams")
    protected String mMessageParams;
    @SerializedName("infoMessages")
    protected String mInfoMessages;
    @SerializedName("fieldErrors")
    protected String mFieldErrors;
    @SerializedName("presentationErrors")
    protected String mPresentationErrors;
    @SerializedName("reasonForStatus")
    protected String mReasonForStatus;
    private Status mStatus;
    private StatusReason mStatusReason;
    private T mData = null;
    /**
     * Filled by appending during parsing and never cleared, which is why the getters run parsing
     * only while mInit is false.
     */
    private List<Pair<String, String>> mInfoMessageList = new ArrayList<>();
    private List<Pair<String, String>> mPresentationErrorList = new ArrayList<>();
    /**
     * Maps a field name to its message text; a repeated field name keeps the last message parsed.
     */
    private Map<String, String> mFieldMessages = new Hashtable<>();
    private boolean mInit = false;

    public AAMessage() {
    }

    public AAMessage(String fieldErrors, String infoMessages, String messageParams, String presentationErrors, String reason) {
        // Success is only the starting value; initAAMessages below downgrades it to Failure when
        // any error is found.
        mStatus = Status.Success;
        mReasonForStatus = reason;
        mFieldErrors = fieldErrors;
        mInfoMessages = infoMessages;
        mMessageParams = messageParams;
        mPresentationErrors = presentationErrors;
        initAAMessages();
    }
    public AAMessage(String fieldErrors, String infoMessages, String messageParams, String presentationErrors, String reason, T data) {
        this(fieldErrors, infoMessages, messageParams, presentationErrors, reason);
        mData = data;
    }

    /**
     * mInit is set first, so a getter reached during parsing cannot start a second parse. The
     * reason must be parsed before checkForErrors, which reads mStatusReason.
     */
    protected void initAAMessages() {
        mInit = true;
        parseFieldErrors();
        parseMessages(mInfoMessages, mInfoMessageList);
        parseMessages(mPresentationErrors, mPresentationErrorList);
        parseReasonForStatus();
        checkForErrors();
    }

    /**
     * Blank or missing reasons map to UNKNOWN, which checkForErrors treats as no error.
     */
    private void parseReasonForStatus() {
        if ( ! StringUtils.isEmpty(mReasonForStatus)) {
            mStatusReason = StatusReason.fromString(mReasonForStatus);
        } else {
            mStatusReason = StatusReason.UNKNOWN;
        }
    }

    /**
     * Any field message, any presentation error or any recognised reason other than UNKNOWN marks
     * the message a failure; info messages alone never do.
     */
    private void checkForErrors() {
        if (
                ! mFieldMessages.isEmpty() ||
                ! mPresentationErrorList.isEmpty() ||
                ! mStatusReason.equals(StatusReason.UNKNOWN)
        ) {
            mStatus = Status.Failure;
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. The mInit value read here is
     * replaced by initAAMessages, which rebuilds the lists and map from the strings.
     */
    public AAMessage(Parcel in) {
        mStatus = (Status)in.readSerializable();
        mStatusReason = (StatusReason)in.readSerializable();
        mFieldErrors = in.readString();
        mInfoMessages = in.readString();
        mMessageParams = in.readString();
        mPresentationErrors = in.readString();
        mReasonForStatus = in.readString();
        // The payload is resolved with this class's class loader, so its class must be visible to
        // that loader.
        mData = in.readParcelable(AAMessage.class.getClassLoader());
        mInit = in.readByte() == 1;
        initAAMessages();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mStatus);
        dest.writeSerializable(mStatusReason);
        dest.writeString(mFieldErrors);
        dest.writeString(mInfoMessages);
        dest.writeString(mMessageParams);
        dest.writeString(mPresentationErrors);
        dest.writeString(mReasonForStatus);
        // Must stay in step with the read order in the Parcel constructor; adding a field here
        // needs a matching read there.
        dest.writeParcelable(mData, 0);
        dest.writeByte((byte)(mInit ? 1 : 0));
    }

    protected void addInfoMessage(Pair<String, String> message) {
        mInfoMessageList.add(message);
    }

    protected void addPresentationErrorMessage(Pair<String, String> message) {
        mPresentationErrorList.add(message);
    }

    /**
     * Entries split on ";" and then ",", keeping the first part as the key and the second as the
     * text. For "seat, Pick a seat;;name" the empty entry is skipped, giving seat -> "Pick a seat"
     * and name -> "". Parts after the second are ignored.
     */
    private void parseFieldErrors() {
        if ( ! StringUtils.isEmpty(mFieldErrors)) {
            mStatus = Status.Failure;
            String[] fieldError = mFieldErrors.split(";");
            for (String field : fieldError) {
                if (field.trim().length() > 0) {
                    String[] fieldParts = field.split(",");
                    if (fieldParts[0].trim().length() > 0) {
                        String titleText = "";
                        if (fieldParts.length > 1) {
                            titleText = fieldParts[1].trim();
                        }
                        mFieldMessages.put(fieldParts[0].trim(), titleText );
                    }
                }
            }
        }
    }

    /**
     * The first comma part becomes the title and the remaining non-blank parts are joined with ",
     * ". For "Title,one,,two" the parts are Title, one, "" and two, so the pair is ("Title", "one,
     * two").
     */
    private void parseMessages(String source, List<Pair<String, String>> target) {
        if ( ! StringUtils.isEmpty(source)) {
            String[] messages = source.split(";");
            StringBuilder messageText = new StringBuilder();
            for (String message : messages) {
                messageText.setLength(0);
                if (message.trim().length() > 0) {
                    String[] messagesParts = message.split(",");
                    String titleText = "";
                    for (int i=0; i < messagesParts.length; i++) {
                        if (i == 0) {
                            titleText = messagesParts[i].trim();
                        } else {
                            if (messagesParts[i].trim().length() > 0) {
                                messageText.append(messagesParts[i].trim());
                                // The separator depends on position, not on whether a later part
                                // is blank, so a trailing blank part can leave a dangling ", ".
                                if (i != messagesParts.length - 1) {
                                    messageText.append(", ");
                                }
                            }
                        }
                    }
                    target.add(new Pair<>(titleText, messageText.toString()));
                }
            }
        }
    }

    public Status getStatus() {
        if ( ! mInit) {
            initAAMessages();
        }
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public StatusReason getStatusReason() {
        if ( ! mInit) {
            initAAMessages();
        }
        return mStatusReason;
    }

    public Map<String,String> getFieldMessages() {
        if ( ! mInit) {
            initAAMessages();
        }
        return mFieldMessages;
    }

    /**
     * Failure returns the presentation errors; any other status, including one set through
     * setStatus, returns the info messages.
     */
    public List<Pair<String, String>> getMessages() {
        if( ! mInit ) {
            initAAMessages();
        }
        return Status.Failure.equals(mStatus)
                ? mPresentationErrorList
                : mInfoMessageList;
    }

    public T getData() {
        if ( ! mInit) {
            initAAMessages();
        }
        return mData;
    }

    /**
     * Joins every title and every message with ", ", so [("A","x"),("B","y")] gives ("A, B", "x,
     * y"); an empty list gives two empty strings.
     */
    public static Pair<String, String> toSingleTitleAndMessage(AAMessage aaMessage) {
        StringBuilder title = new StringBuilder();
        StringBuilder message = new StringBuilder();
        int i=0;
        for(Pair<String, String> pair : (List<Pair<String, String>>) aaMessage.getMessages()) {
            if (i > 0) {
                title.append(", ");
                message.append(", ");
            }
            title.append(pair.first);
            message.append(pair.second);
            i++;
        }
        return new Pair<>(title.toString(), message.toString());
    }

    public enum Status {
        Success, Failure, None
    }

    public enum StatusReason {
        CC_NOT_PROCESSED,
        INSIDE_DEPARTURE_CUTOFF,
        INSUFFICIENT_FUNDS,
        SEATS_NOT_AVAILABLE,
        UNDER_AIRPORT_CONTROL,
        UNKNOWN;

        /**
         * Matching ignores case; null, "UnknownError" and any unmatched text all give UNKNOWN.
         */
        public static StatusReason fromString(String reason) {
            if (reason != null) {
                if (reason.equalsIgnoreCase("SeatsNotAvailable")) {
                    return SEATS_NOT_AVAILABLE;
                }
                if (reason.equalsIgnoreCase("CCNotProcessed")) {
                    return CC_NOT_PROCESSED;
                }
                if (reason.equalsIgnoreCase("UnderAirportControl")) {
                    return UNDER_AIRPORT_CONTROL;
                }
                if (reason.equalsIgnoreCase("InsideDepartureCutoff")) {
                    return INSIDE_DEPARTURE_CUTOFF;
                }
                if (reason.equalsIgnoreCase("InsufficientFunds")) {
                    return INSUFFICIENT_FUNDS;
                }
                if (reason.equalsIgnoreCase("UnknownError")) {
                    return UNKNOWN;
                }
            }
            return UNKNOWN;
        }
    }
}
