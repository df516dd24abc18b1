/*
 * Holds one flight-notification request. It stores the flight (departure day and month, origin and
 * destination codes, flight number), which event to notify about and how long before it, the
 * carrier, the contact channel with its address or phone fields, two flags and a confirmation
 * code. Every field has a plain getter and setter, and the ...Str and display getters turn the
 * enum choices into fixed text. Instances travel in an Android Parcel. writeToParcel and the
 * private Parcel constructor walk the same seventeen fields in the same order, so they must always
 * change together.
 */
package com.aa.android.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class FSNData implements Parcelable {

    /**
     * Chosen with setContactType, it decides which of the phone, text or email fields
     * getContactDisplayStr reads.
     */
    public enum ContactType {
        VOICE, EMAIL, NATIVE, //NATIVE is a text.
    }

    public enum NotificationEvent {
        BOTH, DEPARTURE, ARRIVAL,
    }

    /**
     * getNotificationTimingStr and getNotificationWhen both map each constant to its minute count:
     * AT_180_MIN gives "180" and "180m before".
     */
    public enum NotificationTiming {
        AT_30_MIN, AT_60_MIN, AT_120_MIN, AT_180_MIN, AT_240_MIN,
    }

    /**
     * getServiceProviderStr returns each constant's own name, so the text produced matches the
     * constant exactly.
     */
    public enum ServiceProvider {
        ATT, NEXTEL, SPRINT, TMOBILE, VERIZON, OTHER
    }

    /**
     * Day and month of departure, with no year. Both start at 1, and no setter checks their range.
     */
    private int departureDay = 1;
    private int departureMonth = 1;
    private String originCode;
    private String destCode;
    private String flightNumber;
    /**
     * With these defaults (departure event, 120 minutes ahead, ATT carrier), the event, timing and
     * carrier string getters work on a fresh instance without any setter call.
     */
    private NotificationEvent notificationEvent = NotificationEvent.DEPARTURE;
    private NotificationTiming notificationTimingTrigger = NotificationTiming.AT_120_MIN;
    private ServiceProvider serviceProvider = ServiceProvider.ATT;
    private String textAddressOther;
    /**
     * Starts null, unlike the other enums. Until setContactType is called, getContactTypeStr
     * throws a NullPointerException, while getContactDisplayStr falls through to its email branch.
     */
    private ContactType contactType = null;
    private String textAddress;
    private String areaCode;
    private String number;
    private String emailAddress;
    /**
     * False unless set, by Java's default for boolean; termCondition below starts true instead.
     */
    private boolean gateTimeChangeTrigger;
    private boolean termCondition = true;
    private String confCode;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it only forwards to the private
     * Parcel constructor.
     */
    public static final Creator<FSNData> CREATOR = new Creator<FSNData>() {
        @Override
        public FSNData createFromParcel(final Parcel in) {
            return new FSNData(in);
        }

        @Override
        public FSNData[] newArray(final int size) {
            return new FSNData[size];
        }
    };

    public FSNData() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Inserting, dropping or
     * reordering one read shifts every later value onto the wrong field.
     */
    private FSNData(final Parcel in) {
        departureDay = in.readInt();
        departureMonth = in.readInt();
        originCode = in.readString();
        destCode = in.readString();
        flightNumber = in.readString();
        String event = in.readString();
        // Enums travel as their constant names, and a null name restores null. A name that matches
        // no constant makes valueOf throw IllegalArgumentException, so renaming a constant breaks
        // reading any parcel written under the old name.
        notificationEvent = (event == null) ? null : NotificationEvent.valueOf(event);
        String timing = in.readString();
        notificationTimingTrigger = (timing == null) ? null : NotificationTiming.valueOf(timing);
        String provider = in.readString();
        serviceProvider = (provider == null) ? null : ServiceProvider.valueOf(provider);
        textAddressOther = in.readString();
        String type = in.readString();
        contactType = (type == null) ? null : ContactType.valueOf(type);
        textAddress = in.readString();
        areaCode = in.readString();
        number = in.readString();
        emailAddress = in.readString();
        // Booleans were written as 1 or 0; any non-zero int reads back as true.
        gateTimeChangeTrigger = in.readInt() != 0;
        termCondition = in.readInt() != 0;
        confCode = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getConfCode() {
        return confCode;
    }

    /**
     * Builds the label from the chosen channel. VOICE joins area code and number with a dash:
     * areaCode "111" and number "2223333" give "Voice: 111-2223333". NATIVE uses textAddress, and
     * both EMAIL and a null contactType land in the email branch. A null field prints as "null".
     */
    public String getContactDisplayStr() {
        if (contactType == ContactType.VOICE) {
            return "Voice: " + areaCode + "-" + number;
        } else if (contactType == ContactType.NATIVE) {
            return "Text: " + textAddress;
        } else {
            return "Email: " + emailAddress;
        }
    }

    public ContactType getContactType() {
        return contactType;
    }

    /**
     * Returns the lower-case name of the contact channel. Switching on a null contactType throws
     * NullPointerException before any case is tested, and the default throws for any constant not
     * listed.
     */
    public String getContactTypeStr() {
        String result;
        switch (contactType) {
            case VOICE:
                result = "voice";
                break;
            case NATIVE:
                result = "native";
                break;
            case EMAIL:
                result = "email";
                break;
            default:
                throw new RuntimeException();
        }
        return result;
    }

    public int getDepartureDay() {
        return departureDay;
    }

    public int getDepartureMonth() {
        return departureMonth;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public NotificationEvent getNotificationEvent() {
        return notificationEvent;
    }

    /**
     * Returns the lower-case name of the event, so BOTH gives "both"; getNotificationOn spells
     * BOTH out instead. A null event throws NullPointerException.
     */
    public String getNotificationEventStr() {
        String result;
        switch (notificationEvent) {
            case DEPARTURE:
                result = "departure";
                break;
            case ARRIVAL:
                result = "arrival";
                break;
            case BOTH:
                result = "both";
                break;
            default:
                throw new RuntimeException();
        }
        return result;
    }

    /**
     * Returns a readable phrase for the event: BOTH, and the default for any unlisted constant,
     * give "departure and arrival". A null event still throws, because the switch reads the enum
     * first.
     */
    public String getNotificationOn() {
        String result;
        switch (notificationEvent) {
            case DEPARTURE:
                result = "departure";
                break;
            case ARRIVAL:
                result = "arrival";
                break;
            case BOTH:
            default:
                result = "departure and arrival";
                break;
        }
        return result;
    }

    /**
     * Returns the minutes as digits only, so AT_30_MIN gives "30". A null timing throws
     * NullPointerException, and any unlisted constant reaches the RuntimeException.
     */
    public String getNotificationTimingStr() {

        String result;
        switch (notificationTimingTrigger) {
            case AT_30_MIN:
                result = "30";
                break;
            case AT_60_MIN:
                result = "60";
                break;
            case AT_120_MIN:
                result = "120";
                break;
            case AT_180_MIN:
                result = "180";
                break;
            case AT_240_MIN:
                result = "240";
                break;
            default:
                throw new RuntimeException();
        }
        return result;
    }

    public NotificationTiming getNotificationTimingTrigger() {
        return notificationTimingTrigger;
    }

    /**
     * Returns the same minutes as getNotificationTimingStr with "m before" appended, so AT_240_MIN
     * gives "240m before". Keep both switches in step when adding a timing.
     */
    public String getNotificationWhen() {
        String result;
        switch (notificationTimingTrigger) {
            case AT_30_MIN:
                result = "30m before";
                break;
            case AT_60_MIN:
                result = "60m before";
                break;
            case AT_120_MIN:
                result = "120m before";
                break;
            case AT_180_MIN:
                result = "180m before";
                break;
            case AT_240_MIN:
                result = "240m before";
                break;
            default:
                throw new RuntimeException();
        }
        return result;
    }

    public String getNumber() {
        return number;
    }

    public String getOriginCode() {
        return originCode;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Returns the upper-case carrier name. OTHER and any unlisted constant both yield "OTHER", and
     * a null provider throws NullPointerException.
     */
    public String getServiceProviderStr() {
        String result;
        switch (serviceProvider) {
            case ATT:
                result = "ATT";
                break;
            case NEXTEL:
                result = "NEXTEL";
                break;
            case SPRINT:
                result = "SPRINT";
                break;
            case TMOBILE:
                result = "TMOBILE";
                break;
            case VERIZON:
                result = "VERIZON";
                break;
            case OTHER:
            default:
                result = "OTHER";
                break;
        }
        return result;
    }

    public String getTextAddress() {
        return textAddress;
    }

    public String getTextAddressOther() {
        return textAddressOther;
    }

    public boolean isGateTimeChangeTrigger() {
        return gateTimeChangeTrigger;
    }

    public boolean isTermCondition() {
        return termCondition;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setConfCode(String confCode) {
        this.confCode = confCode;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    public void setDepartureDay(int departureDay) {
        this.departureDay = departureDay;
    }

    public void setDepartureMonth(int departureMonth) {
        this.departureMonth = departureMonth;
    }

    public void setDestCode(String destCode) {
        this.destCode = destCode;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setGateTimeChangeTrigger(boolean gateTimeChangeTrigger) {
        this.gateTimeChangeTrigger = gateTimeChangeTrigger;
    }

    public void setNotificationEvent(NotificationEvent notificationEvent) {
        this.notificationEvent = notificationEvent;
    }

    public void setNotificationTimingTrigger(NotificationTiming notificationTimingTrigger) {
        this.notificationTimingTrigger = notificationTimingTrigger;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setTermCondition(boolean termCondition) {
        this.termCondition = termCondition;
    }

    public void setTextAddress(String textAddress) {
        this.textAddress = textAddress;
    }

    public void setTextAddressOther(String textAddressOther) {
        this.textAddressOther = textAddressOther;
    }

    @Override
    public String toString() {
        return "FSNData{" +
                "departureDay=" + departureDay +
                ", departureMonth=" + departureMonth +
                ", originCode='" + originCode + '\'' +
                ", destCode='" + destCode + '\'' +
                ", flightNumber='" + flightNumber + '\'' +
                ", notificationEvent=" + notificationEvent +
                ", notificationTimingTrigger=" + notificationTimingTrigger +
                ", serviceProvider=" + serviceProvider +
                ", textAddressOther='" + textAddressOther + '\'' +
                ", contactType=" + contactType +
                ", textAddress='" + textAddress + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", number='" + number + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", gateTimeChangeTrigger=" + gateTimeChangeTrigger +
                ", termCondition=" + termCondition +
                ", confCode='" + confCode + '\'' +
                '}';
    }

    /**
     * Must mirror the Parcel constructor field for field; the flags argument is not used.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(departureDay);
        dest.writeInt(departureMonth);
        dest.writeString(originCode);
        dest.writeString(destCode);
        dest.writeString(flightNumber);
        // Enums go out as their names, or as null when unset, so the reader can restore null
        // instead of failing in valueOf.
        dest.writeString(notificationEvent == null ? null : notificationEvent.toString());
        dest.writeString(notificationTimingTrigger == null ? null : notificationTimingTrigger.toString());
        dest.writeString(serviceProvider == null ? null : serviceProvider.toString());
        dest.writeString(textAddressOther);
        dest.writeString(contactType == null ? null : contactType.toString());
        dest.writeString(textAddress);
        dest.writeString(areaCode);
        dest.writeString(number);
        dest.writeString(emailAddress);
        // Booleans go out as 1 or 0 ints and are read back with != 0.
        dest.writeInt(gateTimeChangeTrigger ? 1 : 0);
        dest.writeInt(termCondition ? 1 : 0);
        dest.writeString(confCode);
    }
}
