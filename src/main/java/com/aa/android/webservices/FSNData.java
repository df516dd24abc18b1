/*
 * Holds one flight's status-notification request (flight, route, departure date, which event to
 * notify on, how long before it, and how to reach the user) as a mutable bean that can travel
 * through a Parcel. Setters fill it in. writeToParcel and the Parcel constructor copy it field by
 * field in one shared order. getWebserviceDataStr turns it into a form-style query string. The
 * enums become wire or display text through the switch-based methods rather than their names.
 * Fields start with defaults, so an object never filled in already means departure, 120 minutes,
 * ATT and termCondition true, but has no contact type.
 */
package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.StringUtils;
import com.aa.android.util.CommonUtils;

public class FSNData implements Parcelable {
	public static final Parcelable.Creator<FSNData> CREATOR = new FSNDataCreator();

	/**
	 * The contact type decides which address fields go into the query string and the display text:
	 * VOICE uses areaCode and number, NATIVE uses textAddress, and EMAIL uses emailAddress.
	 */
	public enum ContactType {
		VOICE,
		EMAIL,
		NATIVE
	}

	public enum NotificationEvent {
		BOTH,
		DEPARTURE,
		ARRIVAL
	}

	public enum NotificationTiming {
		AT_30_MIN,
		AT_60_MIN,
		AT_120_MIN,
		AT_180_MIN,
		AT_240_MIN
	}

	public enum ServiceProvider {
		ATT,
		NEXTEL,
		SPRINT,
		TMOBILE,
		VERIZON,
		OTHER
	}
	
	/**
	 * Day and month default to 1, so an object never filled in still serializes day 1 of month 1.
	 */
	private int departureDay = 1;
	private int departureMonth = 1;
	private String originCode;
	private String destCode;
	private String flightNumber;
	private NotificationEvent notificationEvent = NotificationEvent.DEPARTURE;
	private NotificationTiming notificationTimingTrigger = NotificationTiming.AT_120_MIN;
	private ServiceProvider serviceProvider = ServiceProvider.ATT;
	private String textAddressOther;
	/**
	 * Unlike the other enums, contactType starts as null. getContactTypeStr, and so
	 * getWebserviceDataStr, need it set, because switching on a null enum throws
	 * NullPointerException.
	 */
	private ContactType contactType = null;
	private String textAddress;
	private String areaCode;
	private String number;
	private String emailAddress;
	private boolean gateTimeChangeTrigger;
	/**
	 * termCondition has no accessor here. It keeps its default of true unless restored from a
	 * Parcel, and it is included in every query string as true or false.
	 */
	private boolean termCondition = true;
	private String confCode;
	
	public FSNData(){
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so changing one means changing
	 * the other. confCode is read last.
	 */
	FSNData(Parcel in) {
		departureDay = in.readInt();
		departureMonth = in.readInt();
		originCode = in.readString();
		destCode = in.readString();
		flightNumber = in.readString();
		String tmpEvent = in.readString();
		// Enums travel as their constant names. A null string restores a null field, while any
		// unknown non-null string makes valueOf throw IllegalArgumentException.
		notificationEvent = tmpEvent == null ? null : NotificationEvent.valueOf(tmpEvent);
		String tmpTimingTrigger = in.readString();
		notificationTimingTrigger = tmpTimingTrigger == null ? null : NotificationTiming.valueOf(tmpTimingTrigger);
		String tmpServiceProvider = in.readString();
		serviceProvider = tmpServiceProvider == null ? null : ServiceProvider.valueOf(tmpServiceProvider);
		textAddressOther = in.readString();
		String tmpContactType = in.readString();
		contactType = tmpContactType != null ? ContactType.valueOf(tmpContactType) : null;
		textAddress = in.readString();
		areaCode = in.readString();
		number = in.readString();
		emailAddress = in.readString();
		// Booleans are stored as ints, so any non-zero value reads back as true.
		gateTimeChangeTrigger = in.readInt() != 0;
		termCondition = in.readInt() != 0;
		confCode = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(departureDay);
		dest.writeInt(departureMonth);
		dest.writeString(originCode);
		dest.writeString(destCode);
		dest.writeString(flightNumber);
		// toString gives the constant name because these enums do not override it, which is what
		// valueOf expects when reading back. Null is written as null so the constructor restores
		// null instead of calling valueOf.
		dest.writeString(notificationEvent == null ? null : notificationEvent.toString());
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
	
	@Override
	public int describeContents() {
		return 0;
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

	public void setConfCode(String confCode) {
		this.confCode = confCode;
	}

	public String getNotificationEventStr(){
		// Maps the event to its lowercase wire word; BOTH reaches the default and yields "both". A
		// null notificationEvent throws NullPointerException at the switch.
		switch(notificationEvent){
		case DEPARTURE:
			return "departure";
		case ARRIVAL:
			return "arrival";
		default:
			return "both";
		}
	}
	
	public String getNotificationTimingStr(){
		// Returns the minute count as text, for example AT_180_MIN gives "180". AT_240_MIN is
		// handled by the default branch, and a null trigger throws at the switch.
		switch(notificationTimingTrigger){
		case AT_30_MIN:
			return "30";
		case AT_60_MIN:
			return "60";
		case AT_120_MIN:
			return "120";
		case AT_180_MIN:
			return "180";
		default:
			return "240";
		}
	}
	
	public String getServiceProviderStr(){
		switch(serviceProvider){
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
		default:
			return "OTHER";
		}
	}
	
	public String getContactTypeStr(){
		// EMAIL falls to the default "email". contactType must be non-null here, since the switch
		// throws on null.
		switch(contactType){
		case VOICE:
			return "voice";
		case NATIVE:
			return "native";
		default:
			return "email";
		}
	}
	
	/**
	 * Gives the display phrase for the event, unlike getNotificationEventStr, which gives the wire
	 * word; BOTH becomes "departure and arrival".
	 */
	public String getNotificationOn(){
		switch(notificationEvent){
		case DEPARTURE:
			return "departure";
		case ARRIVAL:
			return "arrival";
		default:
			return "departure and arrival";
		}
	}
	
	public String getNotificationWhen(){
		switch(notificationTimingTrigger){
		case AT_30_MIN:
			return "30 minutes before";
		case AT_60_MIN:
			return "60 minutes before";
		case AT_120_MIN:
			return "120 minutes before";
		case AT_180_MIN:
			return "180 minutes before";
		default:
			return "240 minutes before";
		}
	}
	
	/**
	 * Uses == rather than a switch, so a null contactType is shown like EMAIL, as "Email: "
	 * followed by emailAddress. Null address parts print as the text "null".
	 */
	public String getContactDisplayStr(){
		String sb = null;
		if(contactType == ContactType.VOICE){
			sb = "Voice: " + areaCode + "-" + number;
		}else if(contactType == ContactType.NATIVE){
			sb = "Text: " + textAddress;
		}else{
			sb = "Email: " + emailAddress;
		}
		return sb;
	}
	
	public String getWebserviceDataStr(){
		// Builds the contact part first, then appends it after the fixed fields. Only
		// textAddressOther and emailAddress pass through CommonUtils.urlEncode; every other value
		// is inserted as-is.
		StringBuilder sb = new StringBuilder();

		// contact info part, depending on the contact type
		if(contactType == ContactType.VOICE){
			sb.append("areaCode=").append(areaCode).append("&");
			sb.append("number=").append(number);
		}else if(contactType == ContactType.NATIVE){
			sb.append("textAddress=").append(textAddress);
			// textAddressOther is added only when StringUtils.isEmpty says it has content, and it
			// brings its own leading ampersand.
			if(!StringUtils.isEmpty(textAddressOther)) {
				sb.append("&textAddressOther=").append(CommonUtils.urlEncode(textAddressOther));
			}
		}else{
			sb.append("emailAddress=").append(CommonUtils.urlEncode(emailAddress));
		}

		// Each fixed field ends with "&", so the contact part joins directly. For example, a VOICE
		// request for day 5 of month 3 from JFK to LAX begins
		// "departureDay=5&departureMonth=3&origin=JFK&destination=LAX&" and ends
		// "termCondition=true&areaCode=...&number=...". Because getContactTypeStr is called,
		// contactType must be set even though the branch above treats null like EMAIL.
		return "departureDay=" + departureDay+"&"+
				"departureMonth=" + departureMonth+"&"+
				"origin=" + originCode+"&"+
				"destination=" + destCode+"&"+
				"flightNumber=" + flightNumber+"&"+
				"notificationEventType="+ getNotificationEventStr()+"&"+
				"notificationTimingTrigger=" + getNotificationTimingStr()+"&"+
				"contactType=" + getContactTypeStr()+"&"+
				"gateTimeChangeTrigger=" + (gateTimeChangeTrigger ? "true" : "false") +"&"+
				"termCondition=" + (termCondition ? "true" : "false") +"&"+
				sb.toString();
	}
}
