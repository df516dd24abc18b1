/*
 * Models a push message as a Gson-mapped object that can also travel through Android Parcels. The
 * device token is named "to" in JSON, the Message is "notification" and the Data is "data".
 * writeToParcel flattens the token, the priority, four Message strings and eight Data strings in
 * one fixed order. The Parcel constructor reads them back in the same order through
 * readMessageFromParcel and readDataFromParcel, building fresh Message and Data objects. The Icon
 * and Priority enums map the string forms carried in the message to typed values.
 */
package com.aa.android.network.api.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.R;
import com.aa.android.model.DateWrapper;
import com.google.gson.annotations.SerializedName;

public class GcmMessage implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel delegates to the Parcel
     * constructor, so it relies on that constructor reading fields in the order writeToParcel
     * wrote them.
     */
    public static final Parcelable.Creator<GcmMessage> CREATOR
            = new Parcelable.Creator<GcmMessage>() {
        public GcmMessage createFromParcel(Parcel in) {
            return new GcmMessage(in);
        }

        public GcmMessage[] newArray(int size) {
            return new GcmMessage[size];
        }
    };

    private String from;
    @SerializedName("to")
    private String deviceToken;
    /**
     * Defaults to "high", the serialized form of Priority.HIGH; only the priority-taking
     * constructor and the Parcel constructor replace it.
     */
    @SerializedName("priority")
    private String priority = Priority.HIGH.getSerialized();
    @SerializedName("notification")
    private Message message;
    @SerializedName("data")
    private Data data;

    /**
     * Message and Data are created here, so writeToParcel can read their fields right away; both
     * carry their own no-argument defaults: icon "icon", sound "default", payload version "2" and
     * isDebug true.
     */
    public GcmMessage() {
        message = new Message();
        data = new Data();
    }

    /**
     * Leaves deviceToken null and priority at its "high" default.
     */
    public GcmMessage(String from, Message message, Data data) {
        this.from = from;
        this.message = message;
        this.data = data;
    }

    /**
     * Stores the priority as its serialized string, so Priority.NORMAL becomes "normal"; a null
     * priority throws NullPointerException here.
     */
    public GcmMessage(String deviceToken, Priority priority, Message message, Data data) {
        this.deviceToken = deviceToken;
        this.priority = priority.getSerialized();
        this.message = message;
        this.data = data;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them: token, priority, the Message
     * block, then the Data block; reordering either side shifts every later value into the wrong
     * field.
     */
    public GcmMessage(Parcel in) {
        this.deviceToken = in.readString();
        this.priority = in.readString();
        this.readMessageFromParcel(in);
        this.readDataFromParcel(in);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getFrom() {
        return from;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPriority() {
        return priority;
    }

    public Message getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen strings in total: two of its own, four for Message and eight for Data.
     * message and data must be non-null here, because the helpers read their fields directly.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceToken);
        out.writeString(this.priority);
        this.writeMessageToParcel(out, flags);
        this.writeDataToParcel(out, flags);
    }

    /**
     * Writes title, body, icon and sound; readMessageFromParcel must consume them in this same
     * order.
     */
    public void writeMessageToParcel(Parcel out, int flags) {
        out.writeString(this.message.title);
        out.writeString(this.message.body);
        out.writeString(this.message.icon);
        out.writeString(this.message.sound);
    }

    /**
     * Replaces the current message with a new Message, then overwrites its icon and sound defaults
     * with whatever strings were parcelled, null included.
     */
    public void readMessageFromParcel(Parcel in) {
        this.message = new Message();
        this.message.title = in.readString();
        this.message.body = in.readString();
        this.message.icon = in.readString();
        this.message.sound = in.readString();
    }

    /**
     * Writes the eight Data strings in a fixed order that readDataFromParcel mirrors field for
     * field.
     */
    public void writeDataToParcel(Parcel out, int flags) {
        out.writeString(this.data.category);
        out.writeString(this.data.payloadVersion);
        out.writeString(this.data.recordLocator);
        out.writeString(this.data.operatingCarrierCode);
        out.writeString(this.data.flightNumber);
        out.writeString(this.data.departureAirport);
        out.writeString(this.data.scheduledTimeDeparture);
        out.writeString(this.data.registrationId);
    }

    /**
     * The new Data's constructor first sets payloadVersion to "2"; that value is then overwritten
     * from the parcel, so the parcelled value wins even when it is null.
     */
    public void readDataFromParcel(Parcel in) {
        this.data = new Data();
        this.data.category = in.readString();
        this.data.payloadVersion = in.readString();
        this.data.recordLocator = in.readString();
        this.data.operatingCarrierCode = in.readString();
        this.data.flightNumber = in.readString();
        this.data.departureAirport = in.readString();
        this.data.scheduledTimeDeparture = in.readString();
        this.data.registrationId = in.readString();
    }

    /**
     * Returns the same constant string on every call, so code that stores and code that looks up a
     * message under this key always use the same name.
     */
    public static String getExtraKey() {
        return "com.aa.android.gcm_message";
    }

    /**
     * Maps to the "notification" object. As a non-static inner class it needs an enclosing
     * GcmMessage to be constructed, for example gcm.new Message(title, body).
     */
    public class Message {

        @SerializedName("title")
        private String title;
        @SerializedName("body")
        private String body;
        /**
         * Starts as "icon", the serialized name of Icon.DEFAULT, which Icon.fromString maps back
         * to the drawable ids.
         */
        @SerializedName("icon")
        private String icon = Icon.DEFAULT.getSerializedName();
        @SerializedName("sound")
        private String sound = "default";

        public Message() {
        }

        /**
         * Keeps the icon and sound defaults, so only title and body differ from a blank Message.
         */
        public Message(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public Message(String title, String body, String icon, String sound) {
            this.title = title;
            this.body = body;
            this.icon = icon;
            this.sound = sound;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }

    /**
     * Ties the icon string carried in a message to a pair of drawable resource ids, one small and
     * one large.
     */
    public enum Icon {

        /**
         * The only constant, so fromString returns DEFAULT for every non-null input, whether or
         * not it matches "icon".
         */
        DEFAULT("icon", R.drawable.ic_notification_main_small, R.drawable.ic_notification_main_large);

        private final String serializedName;
        private final int smallVersion;
        private final int largeVersion;

        Icon(String serializedName, int smallVersion, int largeVersion) {
            this.serializedName = serializedName;
            this.smallVersion = smallVersion;
            this.largeVersion = largeVersion;
        }

        /**
         * name must be non-null, since it is the receiver of equalsIgnoreCase and null throws
         * NullPointerException. Any unmatched name falls back to DEFAULT.
         */
        public static Icon fromString(String name) {

            for (Icon value : Icon.values()) {
                if (name.equalsIgnoreCase(value.getSerializedName())) {
                    return value;
                }
            }

            return DEFAULT;
        }

        public int getSmallVersion() {
            return smallVersion;
        }

        public int getLargeVersion() {
            return largeVersion;
        }

        public String getSerializedName() {
            return serializedName;
        }
    }


    /**
     * Maps to the "data" object of the message, which holds the booking and flight strings, a
     * payload version and a debug flag. It is also a non-static inner class and needs an enclosing
     * GcmMessage to be created.
     */
    public class Data {

        private final String TAG = Data.class.getName();

        @SerializedName("category")
        private String category;
        @SerializedName("payloadVersion")
        private String payloadVersion;
        @SerializedName("isDebug")
        private boolean isDebug;
        @SerializedName("recordLocator")
        private String recordLocator;
        @SerializedName("operatingCarrierCode")
        private String operatingCarrierCode;
        @SerializedName("flightNumber")
        private String flightNumber;
        @SerializedName("departureAirport")
        private String departureAirport;
        @SerializedName("scheduledTimeDeparture")
        private String scheduledTimeDeparture;
        @SerializedName("registrationId")
        private String registrationId;
        /**
         * Assigned only in the eight-argument constructor; setScheduledTimeDeparture and
         * readDataFromParcel update only the string field.
         */
        private DateWrapper scheduledTimeDepartureDate = null;

        /**
         * Sets payloadVersion to "2", which is String.valueOf of the int 2, and sets isDebug to
         * true; every other string stays null.
         */
        public Data() {
            payloadVersion = String.valueOf(2);
            isDebug = true;
        }

        /**
         * Leaves isDebug at the boolean default false, while the no-argument constructor sets it
         * true; the date object is derived from the departure string.
         */
        public Data(String category, String payloadVersion, String recordLocator, String operatingCarrierCode, String flightNumber, String departureAirport, String scheduledTimeDeparture, String registrationId) {
            this.category = category;
            this.payloadVersion = payloadVersion;
            this.recordLocator = recordLocator;
            this.operatingCarrierCode = operatingCarrierCode;
            this.flightNumber = flightNumber;
            this.departureAirport = departureAirport;
            this.scheduledTimeDeparture = scheduledTimeDeparture;

            this.scheduledTimeDepartureDate = toDateWrapper(scheduledTimeDeparture);
            this.registrationId = registrationId;
        }

        public String getCategory() {
            return category;
        }

        public String getPayloadVersion() {
            return payloadVersion;
        }

        public String getRecordLocator() {
            return recordLocator;
        }

        public String getOperatingCarrierCode() {
            return operatingCarrierCode;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getDepartureAirport() {
            return departureAirport;
        }

        public String getScheduledTimeDeparture() {
            return scheduledTimeDeparture;
        }


        public DateWrapper getScheduledTimeDepartureDate() {
            return scheduledTimeDepartureDate;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRecordLocator(String recordLocator) {
            this.recordLocator = recordLocator;
        }

        public void setOperatingCarrierCode(String operatingCarrierCode) {
            this.operatingCarrierCode = operatingCarrierCode;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public void setDepartureAirport(String departureAirport) {
            this.departureAirport = departureAirport;
        }

        public void setScheduledTimeDeparture(String scheduledTimeDeparture) {
            this.scheduledTimeDeparture = scheduledTimeDeparture;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }


        public void setDebug(boolean isDebug) {
            this.isDebug = isDebug;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setPayloadVersion(String payloadVersion) {
            this.payloadVersion = payloadVersion;
        }

        private DateWrapper toDateWrapper(String string) {
            return null;
        }
    }

    /**
     * Maps a priority level to the lowercase string sent in the "priority" field and to a number,
     * 0 for NORMAL and 1 for HIGH.
     */
    public enum Priority {

        NORMAL(0, "normal"),
        HIGH(1, "high");

        private final int value;
        private final String serializedName;

        Priority(int value, String serializedName) {
            this.value = value;
            this.serializedName = serializedName;
        }

        /**
         * Compares name with each serialized string ignoring case, so "HIGH" or "High" yields HIGH
         * and any other string yields NORMAL. A null name throws NullPointerException because name
         * is the receiver of equalsIgnoreCase.
         */
        public static Priority fromString(String name) {

            for (Priority value : Priority.values()) {
                if (name.equalsIgnoreCase(value.getSerialized())) {
                    return value;
                }
            }

            return NORMAL;
        }

        public String getSerialized() {
            return serializedName;
        }

        public int getValue() {
            return value;
        }
    }

}
