/*
 * Holds the check-in state of one flight segment of a reservation and can be passed between
 * Android components as a Parcelable. parseCheckInInfoFromReservation walks the reservation JSON's
 * checkinInfo.checkinFlights array of segment arrays and builds one instance per segment. For each
 * segment it fills a traveler list by looking up or creating TravelerData entries and giving them
 * a seat, an eligibility and opt-in/opt-out messages. Most string setters turn the literal text
 * "null" into a real null, so JSON fields sent as that text read back as absent. writeToParcel and
 * the Parcel constructor must keep the same field order, since each read takes the next written
 * value.
 */
package com.aa.android.webservices.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.MwsIconType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInInfo implements Parcelable {
	private static final String TAG = CheckInInfo.class.getSimpleName();
    /** The URL. */
	private String boardingPassInfoUrl = null;    

	/**
	 * Body text for the boarding pass, taken from the boardingPass object's text field.
	 */
	private String boardingPassMessage = null;

	/** The boarding pass button icon to be used */
	private MwsIconType buttonIcon = MwsIconType.NONE;

	/** The URL. */
	private String alternateCheckinUrl = null;    

	private String alternateCheckinMessage = null;
	
	/**
	 * Flight-level eligibility; stays UNKNOWN unless the segment JSON carries a non-null
	 * checkinEligiblity, and comes back null from a parcel if null was written.
	 */
	private CheckInStatus  checkInStatus = CheckInStatus.UNKNOWN;
	
	private String  checkInEligMsg = null;

	/**
	 * Null when the segment JSON has no checkinTravelers array, empty when the array is empty.
	 */
	private List<TravelerData> checkInTravelers = null;

	/**
	 * Starts at -1; parsing sets it from the flightId field, which must be present or the parse
	 * throws.
	 */
	private int flightId = -1;

	private String originCode;

	private String destCode;

	private String boardingPassMessageTitle;

	/**
	 * Taken from the segment's OAFlight flag, false when absent.
	 */
	private boolean oaFlight;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The icon is read back by
	 * ordinal, so reordering the MwsIconType constants would map parcelled icons to different
	 * values. The status is read back by constant name through valueOf.
	 */
	CheckInInfo(Parcel in) {
    	boardingPassInfoUrl = in.readString();
    	boardingPassMessage = in.readString();
    	alternateCheckinUrl = in.readString();
    	alternateCheckinMessage = in.readString();
        String statusName = in.readString();
        checkInStatus = statusName == null ? null : CheckInStatus.valueOf(statusName);
        checkInEligMsg = in.readString();
        // A null array was written for a null list, so checkInTravelers stays null here rather
        // than becoming empty.
        Parcelable[] parcelsArray = in.readParcelableArray(TravelerData.class.getClassLoader());
        if (parcelsArray != null) {
        	checkInTravelers = new ArrayList<TravelerData>();
        	for (Parcelable parcelable : parcelsArray) {
        		TravelerData traveler = (TravelerData) parcelable;
				checkInTravelers.add(traveler);
			}
        }
        flightId = in.readInt();
        originCode = in.readString();
        destCode = in.readString();
        boardingPassMessageTitle = in.readString();
        buttonIcon = MwsIconType.values()[in.readInt()];
        oaFlight = CommonUtils.readBoolean(in);
		mNonOperating = CommonUtils.readBoolean(in);
	}
	
	public CheckInInfo(){
		
	}
	
	/**
	 * Returns one CheckInInfo per segment across all check-in flights, flattened into a single
	 * list in flight order and then segment order. Returns null when the reservation, checkinInfo
	 * or checkinFlights is missing, and an empty list when the array is empty. travelers is
	 * searched by travelerID for each check-in traveler. Missing required fields such as flightId,
	 * travelerID, seatNumber or an eligibility status or description throw JSONException, which
	 * stops the whole parse.
	 */
	public static List<CheckInInfo> 
			parseCheckInInfoFromReservation(JSONObject reservation, List<TravelerData> travelers) throws JSONException{
		List<CheckInInfo> checkInDataList = null;
        if (reservation != null) {
            JSONObject checkinInfo = reservation.optJSONObject("checkinInfo");
            if (checkinInfo != null){
	            JSONArray flights = checkinInfo.optJSONArray("checkinFlights");
	            if (flights != null) {
	            	checkInDataList = new ArrayList<CheckInInfo>(flights.length());
	            	for (int i = 0; i < flights.length(); i++) {
	            		// Each flight entry is itself an array of segments; entries that are not
	            		// arrays are skipped.
	            		JSONArray segments = flights.optJSONArray(i);
	            		if(segments == null){
	            			continue;
	            		}
	            		
	            		for(int j = 0; j < segments.length(); j++){
		                	JSONObject flight = segments.getJSONObject(j);
		                	CheckInInfo info = new CheckInInfo();
		
		                	info.setOAFlight(flight.optBoolean("OAFlight"));
		                	
		                	JSONObject checkin = flight.optJSONObject("boardingPass");
		                	// JSONObject.NULL.equals also matches a plain null, so this skips both
		                	// a missing boardingPass and an explicit JSON null.
		                	if(!JSONObject.NULL.equals(checkin)) {
		                		Logger.verbose(TAG, "boardingPass info: %s", checkin);
			                	String boardingPassURLInfo = checkin.optString("url");
			                	
			                	// optString gives an empty string for a missing url, so only
			                	// non-empty values other than the text null reach checkUrl.
			                	if (boardingPassURLInfo != null
			                			&& boardingPassURLInfo.length() > 0 
			                			&& !boardingPassURLInfo.equalsIgnoreCase("null")) {
			                		CommonUtils.checkUrl(boardingPassURLInfo);
			                	}
			                	info.setBoardingPassInfoUrl(boardingPassURLInfo);
			                	info.setBoardingPassMessage(checkin.optString("text"));
			                	info.setBoardingPassMessageTitle(checkin.optString("title"));
			                	String iconType = checkin.optString("iconType");
			                	// Without a boardingPass object the icon keeps its NONE default;
			                	// otherwise fromString decides it from iconType.
			                	info.buttonIcon = MwsIconType.fromString(iconType);
			                	Logger.verbose(TAG, "iconType: %s", iconType);
		                	}
		                	

		                	info.setAlternateCheckinUrl(flight.optString("alternateCheckinUrl"));
		                	info.setAlternateCheckinMessage(
		                			flight.optString("alternateCheckinMessage"));
		                	
		                	info.setFlightId(flight.getInt("flightId"));
		                	info.setOriginCode(flight.optString("originCode"));
		                	info.setDestCode(flight.optString("destinationCode"));
		                	// Eligibility is optional at flight level; without it the status stays
		                	// UNKNOWN and the message stays null.
		                	if(!flight.isNull("checkinEligiblity")){
		                		JSONObject checkinEligiblity = flight.getJSONObject("checkinEligiblity");
		                		info.setCheckInStatus(statusForString(checkinEligiblity.getString("status")));
		                		info.setCheckInEligMsg(checkinEligiblity.getString("description"));
		                	}
		                	
		                	JSONArray checkinTravelers = flight.optJSONArray("checkinTravelers");
		                	if(checkinTravelers != null){
		                		List<TravelerData> flightTravelers = new ArrayList<TravelerData>(checkinTravelers.length());
		                		for(int k = 0; k < checkinTravelers.length(); k++){
		                			JSONObject checkinTraveler = checkinTravelers.getJSONObject(k);
		                			String travelerId = checkinTraveler.getString("travelerID");
		                			String seatNumber = checkinTraveler.getString("seatNumber");
		                			// Whatever getTraveler returns is updated with this segment's
		                			// seat and eligibility. An unknown ID gets a fresh
		                			// TravelerData that carries only the ID.
		                			TravelerData traveler = TravelerData.getTraveler(travelers, travelerId);
		                			
		                			if(traveler == null){
		                				Logger.debug(TAG, "Traveler: " + travelerId + " not found. Creating one from scratch");
		                				traveler = new TravelerData();
		                				traveler.setTravelerID(travelerId);
		                			}
		                			
		                			if(!checkinTraveler.isNull("checkinEligiblity")){
			                			JSONObject checkinEligiblity = checkinTraveler.getJSONObject("checkinEligiblity");
			                			traveler.setCheckInStatus(statusForString(checkinEligiblity.getString("status")));
			                			traveler.setCheckInDesc(checkinEligiblity.getString("description"));
			                			Logger.debug(TAG, "Setting taveler: " + traveler.getFirstName() + " " + traveler.getLastName() + ": " + traveler.getCheckInStatus());
		                			}
		                			
		                			traveler.setSeat(seatNumber);
		                			traveler.setOptInMsgs(AAWebServiceClient.toStringList(checkinTraveler.optJSONArray("optinMessages")));
		                			traveler.setOptOutMsgs(AAWebServiceClient.toStringList(checkinTraveler.optJSONArray("optOutMessages")));
		                			flightTravelers.add(traveler);
		                		}
		                		info.setCheckInTravelers(flightTravelers);
		                	}

		                	info.setOAFlight(flight.optBoolean("OAFlight"));


							// nonOperatingSegment is optional; when it is absent or null the flag
							// keeps its default of false.
							if(!flight.isNull("nonOperatingSegment")) {
								info.setNonOperating(flight.getBoolean("nonOperatingSegment"));
							}
		                	checkInDataList.add(info);
	            		}
	                }
	            }
            }
        }
        
        return checkInDataList;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
    	out.writeString(boardingPassInfoUrl);
    	out.writeString(boardingPassMessage);
    	out.writeString(alternateCheckinUrl);
    	out.writeString(alternateCheckinMessage);
    	// The status is written as its constant name and read back with valueOf.
    	out.writeString(checkInStatus == null ? null : checkInStatus.toString());	
    	out.writeString(checkInEligMsg);
    	// A null list is written as a null array, so the reader restores null instead of an empty
    	// list.
    	Parcelable[] parcelsArray = checkInTravelers == null ? null : checkInTravelers.toArray(new TravelerData[checkInTravelers.size()]);
    	out.writeParcelableArray(parcelsArray, arg1);
    	out.writeInt(flightId);
    	out.writeString(originCode);
    	out.writeString(destCode);
    	out.writeString(boardingPassMessageTitle);
		// The icon is written by its ordinal, which ties parcels to the current constant order of
		// MwsIconType.
		out.writeInt(buttonIcon.ordinal());
		CommonUtils.writeBoolean(oaFlight, out);
		CommonUtils.writeBoolean(mNonOperating, out);
	}
	
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<CheckInInfo> CREATOR 
			= new Parcelable.Creator<CheckInInfo>() {
		public CheckInInfo createFromParcel(Parcel in) {
		    return new CheckInInfo(in);
		}

		public CheckInInfo[] newArray(int size) {
			return new CheckInInfo[size];
		}
	    };

	/**
	 * Get the boarding pass URL for checking into a flight.
	 */
	public String getBoardingPassInfoUrl() {
		return boardingPassInfoUrl;
	}

	/**
	 * Sets the boarding pass info URL
	 * 
	 * @param boardingPassInfoUrl
	 */
	public void setBoardingPassInfoUrl(String boardingPassInfoUrl) {
		// The literal text null becomes a real null. Any other value has its spaces replaced with
		// plus signs, so "a b" becomes "a+b".
		boolean containsNull = "null".equals(boardingPassInfoUrl);
		if(containsNull) {
			this.boardingPassInfoUrl = null;
		} else {
			this.boardingPassInfoUrl = boardingPassInfoUrl.replace(' ', '+');
		}
	}

	public String getBoardingPassMessage() {
		return boardingPassMessage;
	}

	public void setBoardingPassMessage(String boardingPassMessage) {
		this.boardingPassMessage = "null".equals(boardingPassMessage) ? null : boardingPassMessage;
	}

	public String getBoardingPassMessageTitle() {
		return boardingPassMessageTitle;
	}

	public void setBoardingPassMessageTitle(String boardingPassMessageTitle) {

		this.boardingPassMessageTitle = "null".equals(boardingPassMessageTitle)
				? null : boardingPassMessageTitle;
	}

	public MwsIconType getButtonIcon() {
		return buttonIcon;
	}

	public String getAlternateCheckinUrl() {
		return alternateCheckinUrl;
	}

	public void setAlternateCheckinUrl(String alternateCheckinUrl) {
		this.alternateCheckinUrl = "null".equals(alternateCheckinUrl) ? null : alternateCheckinUrl;
	}

	public String getAlternateCheckinMessage() {
		return alternateCheckinMessage;
	}

	public void setAlternateCheckinMessage(String alternateCheckinMessage) {
		this.alternateCheckinMessage = "null".equals(alternateCheckinMessage) ? null : alternateCheckinMessage;
	}

	public CheckInStatus getCheckInStatus() {
		return checkInStatus;
	}

	public void setCheckInStatus(CheckInStatus checkInStatus) {
		this.checkInStatus = checkInStatus;
	}

	public String getCheckInEligMsg() {
		return checkInEligMsg;
	}

	public void setCheckInEligMsg(String checkInDesc) {
		this.checkInEligMsg = "null".equals(checkInDesc) ? null : checkInDesc;
	}

	public List<TravelerData> getCheckInTravelers() {
		return checkInTravelers;
	}

	public void setCheckInTravelers(List<TravelerData> checkInTravelers) {
		this.checkInTravelers = checkInTravelers;
	}

	public int getFlightId() {
		return flightId;
	}

	public void setFlightId(int flightId) {
		this.flightId = flightId;
	}

	/**
	 * Matches the three known status names exactly and case-sensitively; anything else, including
	 * null or "eligible" in lower case, maps to UNKNOWN.
	 */
	public static CheckInStatus statusForString(String status){
		return "ELIGIBLE".equals(status) ? 
			CheckInStatus.ELIGIBLE : "INELIGIBLE".equals(status) ? 
					CheckInStatus.INELIGIBLE : "CHECKED_IN".equals(status) ? 
							CheckInStatus.CHECKED_IN : CheckInStatus.UNKNOWN;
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
	
	public boolean isOAFlight() {
		return oaFlight;
	}
	
	public void setOAFlight(boolean oaFlight) {
		this.oaFlight = oaFlight;
	}

	/**
	 * Marks a non-operating segment; it is parcelled last, after oaFlight.
	 */
	private boolean mNonOperating;

	public boolean getNonOperating() {
		return mNonOperating;
	}

	public void setNonOperating(boolean nonOperating) {
		this.mNonOperating = nonOperating;
	}
}
