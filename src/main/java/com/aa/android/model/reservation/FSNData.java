/*
 * Holds the settings for a flight status notification: the flight (day, month, origin,
 * destination, number), which event to notify on and how long before it, and how to reach the
 * traveler by voice, text or email. Setters fill it field by field. The *Str getters turn the
 * enums into request tokens, while getNotificationOn, getNotificationWhen and getContactDisplayStr
 * build readable text. It crosses Parcels through writeToParcel and the private Parcel
 * constructor, which must keep the same field order.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

public class FSNData implements Parcelable {

	/**
	 * departureDay and departureMonth are plain ints with no range check.
	 */
	private int departureDay;
	private int departureMonth;		
	private String originCode;
	private String destCode;	
	private String flightNumber;		
	private NotificationEvent notificationEvent;
	private NotificationTiming notificationTimingTrigger;
	private boolean gateTimeChangeTrigger;
	private ServiceProvider serviceProvider;
	private String textAddressOther;	
	private ContactType contactType;		
	private String textAddress;
	private String areaCode;	
	private String number;		
	private String emailAddress;			
	private String confCode;
	/**
	 * Only the two constructors assign termCondition; there is no setter.
	 */
	private boolean termCondition;

	/**
	 * Defaults are: notify on departure, 120 minutes before, carrier ATT, terms accepted.
	 * contactType starts null, so getContactTypeStr throws NullPointerException until
	 * setContactType is called, while getContactDisplayStr falls through to the email form.
	 */
	public FSNData() {
		departureDay = 1;
		departureMonth = 1;
		setNotificationEvent(NotificationEvent.DEPARTURE);
		notificationTimingTrigger = NotificationTiming.AT_120_MIN;
		serviceProvider = ServiceProvider.ATT;
		contactType = null;
		termCondition = true;
	}

	public int getDepartureDay() {
		return departureDay;
	}

	public void setDepartureDay(int departureDay) {
		this.departureDay = departureDay;
	}

	public int getDepartureMonth() {
		return departureMonth;
	}

	public void setDepartureMonth(int departureMonth) {
		this.departureMonth = departureMonth;
	}

	public String getOriginCode() {
		return originCode;
	}

	public void setOriginCode(String originCode) {
		this.originCode = originCode;
	}

	public String getDestCode() {
		return destCode;
	}

	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	
	public NotificationEvent getNotificationEvent() {
		return notificationEvent;
	}

	public void setNotificationEvent(NotificationEvent notificationEvent) {
		this.notificationEvent = notificationEvent;
	}	

	public NotificationTiming getNotificationTimingTrigger() {
		return notificationTimingTrigger;
	}

	public void setNotificationTimingTrigger(NotificationTiming notificationTimingTrigger) {
		this.notificationTimingTrigger = notificationTimingTrigger;
	}

	public ServiceProvider getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(ServiceProvider serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getTextAddressOther() {
		return textAddressOther;
	}

	public void setTextAddressOther(String textAddressOther) {
		this.textAddressOther = textAddressOther;
	}

	public ContactType getContactType() {
		return contactType;
	}

	public void setContactType(ContactType contactType) {
		this.contactType = contactType;
	}

	public String getTextAddress() {
		return textAddress;
	}

	public void setTextAddress(String textAddress) {
		this.textAddress = textAddress;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getNumber() {
		return number;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public boolean isGateTimeChangeTrigger() {
		return gateTimeChangeTrigger;
	}

	public void setGateTimeChangeTrigger(boolean gateTimeChangeTrigger) {
		this.gateTimeChangeTrigger = gateTimeChangeTrigger;
	}

	public String getConfCode() {
		return confCode;
	}

	public boolean isTermCondition() {
		return termCondition;
	}

	public void setConfCode(String confCode) {
		this.confCode = confCode;
	}
	
	/**
	 * Returns the lowercase token for the event. As with every switch-based getter here, a null
	 * field makes the switch throw NullPointerException.
	 */
	public String getNotificationEventStr() {		
		switch (notificationEvent) {
		case ARRIVAL:
			return "arrival";
		case DEPARTURE:
			return "departure";
		case BOTH:
		default:
			return "both";
		}		
	}	
	
	/**
	 * Gives the lead time as a bare minute count, so AT_120_MIN gives "120"; getNotificationWhen
	 * maps the same constants to text such as "120m before".
	 */
	public String getNotificationTimingStr() {
		switch (notificationTimingTrigger) {
		case AT_30_MIN:
			return "30";
		case AT_60_MIN:
			return "60";
		case AT_120_MIN:
			return "120";
		case AT_180_MIN:
			return "180";
		case AT_240_MIN:
		default:
			return "240";		
		}					
	}
	
	/**
	 * Each listed constant maps to its own name, so the result equals serviceProvider.name() for
	 * all six constants.
	 */
	public String getServiceProviderStr() {
		switch (serviceProvider) {
		case ATT:
			return "ATT";
		case NEXTEL:
			return "NEXTEL";
		case SPRINT:
			return "SPRINT";
		case TMOBILE:
			return "TMOBILE";
		case VERIZON:
			return "VERIZON";
		case OTHER:
		default:
			return "OTHER";			
		}						
	}		
	
	/**
	 * EMAIL shares the default branch; only VOICE and NATIVE get their own tokens.
	 */
	public String getContactTypeStr() {
		switch (contactType) {
		case VOICE:
			return "voice";
		case NATIVE:
			return "native";
		case EMAIL:
		default:
			return "email";
		}						
	}
	
	/**
	 * Readable counterpart of getNotificationEventStr: BOTH becomes "departure and arrival" rather
	 * than "both".
	 */
	public String getNotificationOn() {
		switch (notificationEvent) {
		case DEPARTURE:
			return "departure";
		case ARRIVAL:
			return "arrival";
		case BOTH:
		default:
			return "departure and arrival";
		}
	}
	
	public String getNotificationWhen() {
		switch (notificationTimingTrigger) {
		case AT_30_MIN:
			return "30m before";
		case AT_60_MIN:
			return "60m before";
		case AT_120_MIN:
			return "120m before";
		case AT_180_MIN:
			return "180m before";
		case AT_240_MIN:
		default:
			return "240m before";
		}
	}
	
	/**
	 * Shows the fields that belong to the chosen contact type. For VOICE, areaCode "123" and
	 * number "4567" give "Voice: 123-4567". NATIVE shows textAddress, and any other value, null
	 * included, shows emailAddress. A null field appears as "null" in the text.
	 */
	public String getContactDisplayStr() {
		if (contactType == ContactType.VOICE){
			return "Voice: " + areaCode + "-" + number;
		} else if (contactType == ContactType.NATIVE) {
			return "Text: " + textAddress;
		} else
		return "Email: " + emailAddress;
	}
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Field order must match the private Parcel constructor. Enums travel by constant name and
	 * booleans as 1 or 0. confCode is written last.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(departureDay);
		dest.writeInt(departureMonth);
		dest.writeString(originCode);		
		dest.writeString(destCode);	
		dest.writeString(flightNumber);
		// These enums do not override toString, so each is written as its constant name. A null
		// field is written as a null string, which the reader turns back into null.
		dest.writeString(notificationEvent == null ? null : notificationEvent.toString() );
		dest.writeString(notificationTimingTrigger == null ? null : notificationTimingTrigger.toString());
		dest.writeString(serviceProvider == null ? null : serviceProvider.toString());		
		dest.writeString(textAddressOther);
		dest.writeString(contactType == null ? null : contactType.toString());	
		dest.writeString(textAddress);				
		dest.writeString(areaCode);
		dest.writeString(number);
		dest.writeString(emailAddress);								
		dest.writeInt(gateTimeChangeTrigger ? 1 : 0);
		dest.writeInt(termCondition ? 1 : 0);
		dest.writeString(confCode);
	}				

	public static final Creator<FSNData> CREATOR = new Creator<FSNData>() {
		public FSNData createFromParcel(Parcel in) {
			return new FSNData(in);
		}

		public FSNData[] newArray(int size) {
			return new FSNData[size];
		}
	};

	private FSNData(Parcel in) {
		departureDay = in.readInt();
		departureMonth = in.readInt();
		originCode = in.readString();
		destCode = in.readString();
		flightNumber = in.readString();
		// enumName is reused as scratch space for each enum name read below.
		String enumName = null;						
		// valueOf is the inverse of the name written above. A name that is not among the current
		// constants makes it throw IllegalArgumentException.
		notificationEvent = (enumName = in.readString()) == null ? null : NotificationEvent.valueOf(enumName);
		notificationTimingTrigger = (enumName = in.readString()) == null ? null : NotificationTiming.valueOf(enumName);
		serviceProvider = (enumName = in.readString()) == null ? null : ServiceProvider.valueOf(enumName);
		textAddressOther = in.readString();
		contactType = (enumName = in.readString()) == null ? null : ContactType.valueOf(enumName);			
		textAddress = in.readString();
		areaCode = in.readString();
		number = in.readString();
		emailAddress = in.readString();
		// Any nonzero int reads as true, matching the 1 or 0 written by writeToParcel.
		gateTimeChangeTrigger = (in.readInt() != 0);
		termCondition = (in.readInt() != 0);	
		confCode = in.readString();
	}
	
    /**
     * The constant names are the Parcel format, so renaming or removing a constant stops valueOf
     * from reading data that carries the old name.
     */
    public enum NotificationEvent {BOTH, DEPARTURE, ARRIVAL};	
    public enum NotificationTiming {AT_30_MIN, AT_60_MIN, AT_120_MIN, AT_180_MIN, AT_240_MIN};
    public enum ServiceProvider {ATT, NEXTEL, SPRINT, TMOBILE, VERIZON, OTHER};
    public enum ContactType {VOICE, EMAIL, NATIVE};	
}
