/*
 * Holds one reservation parsed from a web-service JSON response and passes it between Android
 * components as a Parcelable. parse reads the "reservation" object and fills the scalar fields. It
 * then builds segments, travelers, check-in info and standby segments in that order, so the two
 * setters can link each CheckInInfo to its matching segment. Finally it saves the result through
 * LoginSettings. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and the remaining methods look up travelers by id or find the first segment departing
 * within four hours.
 */
package com.aa.android.webservices.reservation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.aa.android.AApplication;
import com.aa.android.StringUtils;
import com.aa.android.network.api.ReservationApi;
import com.aa.android.network.model.ReacommOption;
import com.aa.android.network.model.user.AAUser;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.DateFormatUtils;
import com.aa.android.util.JsonHelper;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.LoginSettings;
import com.aa.android.webservices.WebServiceException;
import com.octo.android.robospice.SpiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightData implements Parcelable {

	private static final String TAG = FlightData.class.getSimpleName();

	/**
	 * Compared against each segment's upgrade status in isAnySegmentRequested; the match is exact
	 * and case-sensitive.
	 */
	public static final String STATUS_REQUESTED = "Requested";

	private String title = null;
	private String pnr = null;
	private String reservationStatus = null;
	private String infoMessage = null;
	private String presentationError = null;
	/**
	 * Stays null when the response had neither flightDate nor departDate; it is parceled as -1 in
	 * that case.
	 */
	private Date flightDate = null;

	/**
	 * Matched against TravelerData ids by getRequesterTraveler.
	 */
	private String requesterId = null;

	private boolean renamable = false;
	private List<SegmentData> segments = null;
	private List<TravelerData> travelers = null;
	private List<CheckInInfo> checkInData = null;
	private List<SegmentData> standbySegments = null;
	private boolean international = false;
	private boolean connectionBeyond8Hrs = false;
	private boolean reservationLocked = false;
	private boolean needUsDestAddress = false;

	private ReacommOption mReacommOption;

	private boolean eligibleForNativeSeat;
	private String eligibleForNativeSeatDetailed;
	private String eligibleForNativeSeatMessage;

	/**
	 * Neither parsed nor written to the parcel, so it is only set through setIsNextReservation and
	 * reads false after a parcel round trip.
	 */
	private boolean isNextRes;

	/**
	 * Reads values in the same order writeToParcel writes them, so adding or moving a field means
	 * changing both methods together.
	 */
	protected FlightData(Parcel in) {
		title = in.readString();
		pnr = in.readString();
		reservationStatus = in.readString();
		infoMessage = in.readString();
		presentationError = in.readString();
		requesterId = in.readString();
		long longFlightDate = in.readLong();
		// Any negative value becomes null, which pairs with the -1 that writeToParcel writes for a
		// null date.
		flightDate = longFlightDate < 0 ? null : new Date(longFlightDate);
		renamable = in.readInt() != 0;
		// A null array restores a null list rather than an empty one, which keeps the null case
		// that setCheckInData and setStandbySegments test for.
		Parcelable[] parcelables = in.readParcelableArray(SegmentData.class.getClassLoader());
		if (parcelables != null) {
			segments = new ArrayList<SegmentData>();
			for (Parcelable parcelable : parcelables) {
				segments.add((SegmentData) parcelable);
			}
		} else {
			segments = null;
		}
		parcelables = in.readParcelableArray(TravelerData.class.getClassLoader());
		if (parcelables != null) {
			travelers = new ArrayList<TravelerData>();
			for (Parcelable parcelable : parcelables) {
				travelers.add((TravelerData) parcelable);
			}
		} else {
			travelers = null;
		}
		parcelables = in.readParcelableArray(CheckInInfo.class.getClassLoader());
		if (parcelables != null) {
			checkInData = new ArrayList<CheckInInfo>();
			for (Parcelable parcelable : parcelables) {
				checkInData.add((CheckInInfo) parcelable);
			}
		} else {
			checkInData = null;
		}
		parcelables = in.readParcelableArray(SegmentData.class.getClassLoader());
		if (parcelables != null) {
			standbySegments = new ArrayList<SegmentData>();
			for (Parcelable parcelable : parcelables) {
				standbySegments.add((SegmentData) parcelable);
			}
		} else {
			standbySegments = null;
		}
		international = in.readInt() != 0;
		connectionBeyond8Hrs = in.readInt() != 0;
		reservationLocked = in.readInt() != 0;
		needUsDestAddress = in.readInt() != 0;
		// Uses the CommonUtils helper rather than readInt, so it must stay paired with
		// writeBooleanToParcel in writeToParcel.
		eligibleForNativeSeat = CommonUtils.readBooleanFromParcel(in);
		eligibleForNativeSeatDetailed = in.readString();
		eligibleForNativeSeatMessage = in.readString();
		// The option may be null; it is read back with its own class loader.
		mReacommOption = in.readParcelable(ReacommOption.class.getClassLoader());
	}

	/**
	 * Used by parse; every list stays null and every flag false until a setter runs.
	 */
	public FlightData() {

	}

	/**
	 * Throws JSONException when "reservation", "recordLocator" or "reservationStatus" is missing.
	 * It also has side effects: it saves the reservation and, for a logged-in user, marks a
	 * pending refresh.
	 */
	public static FlightData parse(String jsonString) throws WebServiceException, JSONException {
		Context c = AApplication.getAppContext();
		JSONObject parent = new JSONObject(jsonString);
		JSONObject json = parent.getJSONObject("reservation");
		// Checks for a service error before any field is read or anything is saved.
		AAWebServiceClient.throwIfError(c, json);
		FlightData flightData = new FlightData();

		// Each optional key is guarded by isNull, so an absent or null value keeps the field's
		// default instead of throwing.
		if (!json.isNull("international"))
			flightData.setInternational(json.getBoolean("international"));

		flightData.requesterId = JsonHelper.getStringOrDefault(json, "requesterId", null);

		if (!json.isNull("conxnBeyond8Hrs"))
			flightData.setConnectionBeyond8Hrs(json.getBoolean("conxnBeyond8Hrs"));
		if (!json.isNull("needUSDestAddress"))
			flightData.setNeedUsDestAddress(json.getBoolean("needUSDestAddress"));
		if (!json.isNull("reservationLocked"))
			flightData.setReservationLocked(json.getBoolean("reservationLocked"));
		if (!json.isNull("infoMessages")) {
			flightData.setInfoMessage(json.getString("infoMessages"));
		}
		if (!json.isNull("presentationErrors")) {
			flightData.setPresentationError(json.getString("presentationErrors"));
		}

		// Both dates are read from the outer object, not from "reservation"; flightDate wins when
		// both are present.
		if (parent.isNull("flightDate")) {
			if (!parent.isNull("departDate")) {
				flightData.setFlightDate(AAWebServiceClient.parseDateTime(parent.getString("departDate")));
			}
		} else {
			flightData.setFlightDate(AAWebServiceClient.parseDateTime(parent.getString("flightDate")));
		}

		// optString avoids an exception when reservationName is absent, unlike the getString calls
		// for the locator and status.
		flightData.setTitle(StringUtils.formatTitle(json.optString("reservationName")));
		flightData.setPnr(json.getString("recordLocator"));

		if (!json.isNull("renamable"))
			flightData.setRenamable(json.getBoolean("renamable"));

		flightData.setReservationStatus(json.getString("reservationStatus"));

		if (!json.isNull("eligibleForNativeSeat")) {
			flightData.setEligibleForNativeSeat(json.getBoolean("eligibleForNativeSeat"));
		}

		if (!json.isNull("eligibleForNativeSeatDetailed")) {
			flightData.setEligibleForNativeSeatDetailed(json.getString("eligibleForNativeSeatDetailed"));
		}

		if (!json.isNull("eligibleForNativeSeatMessage")) {
			flightData.setEligibleForNativeSeatMessage(json.getString("eligibleForNativeSeatMessage"));
		}

		Logger.debug(TAG, "nativeSeatINfo:");
		Logger.debugFormat(TAG, "eligibleForNativeSeat: %s, eligibleForNativeSeatMessage: %s, eligibleForNativeSeatDetailed: %s", ((flightData.isEligibleForNativeSeat()) ? "yes" : "no"), flightData.getEligibleForNativeSeatMessage(), flightData.getEligibleForNativeSeatDetailed());

		// Order matters: segments must exist before setCheckInData can link to them, and check-in
		// data must exist before setStandbySegments links the standby list.
		flightData.setSegments(SegmentData.parseSegmentsFromReservation(c, flightData, json, false, false));
		flightData.setTravelers(TravelerData.parseTravelersFromReservation(json));
		flightData.setCheckInData(CheckInInfo.parseCheckInInfoFromReservation(json, flightData.getTravelers()));
		flightData.setStandbySegments(SegmentData.parseSegmentsFromReservation(c, flightData, json, false, true));

		// Runs after travelers and segments are both set, because it reads from both lists.
		AAWebServiceClient.applyTravelerNames(flightData.getTravelers(), flightData.getSegments());
		AAWebServiceClient.trackDrinkCoupons(c, flightData.getSegments());

		// Saves the reservation only the first time; an already-saved one is left as it is.
		if (!LoginSettings.isReservationSaved(flightData)) {
			LoginSettings.saveReservation(flightData);
		}

		// The JSON key is spelled "reaccomOption" while the type is ReacommOption; both names must
		// stay as written.
		if (!json.isNull("reaccomOption")) {
			flightData.setReacommOption(ReacommOption.parse(json.getJSONObject("reaccomOption")
					.toString()));
		}

		// saveReservations takes a list, so the single reservation is wrapped in a one-element
		// list.
		ArrayList<FlightData> list = new ArrayList<FlightData>();
		list.add(flightData);
		if (AAUser.getCurrentUser().isLoggedIn()) {
			LoginSettings.setPendingRefresh(true);
		}
		LoginSettings.saveReservations(list);

		return flightData;
	}

	/**
	 * Returns the bundled sample reservation text read from the app's assets.
	 */
	public static String getDummyReservation(Context context) {
		return CommonUtils.readAssetString(context, "Dummy/DummyReservationMultiPax.txt");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(pnr);
		dest.writeString(reservationStatus);
		dest.writeString(infoMessage);
		dest.writeString(presentationError);
		dest.writeString(requesterId);
		// A null date is written as -1, which the Parcel constructor turns back into null.
		dest.writeLong(flightDate == null ? -1 : flightDate.getTime());
		dest.writeInt(renamable ? 1 : 0);
		// Each list is written as a Parcelable array, or as null when the list is null, so the
		// reader can tell an empty list from a null one.
		dest.writeParcelableArray(segments == null ? null : segments.toArray(new Parcelable[segments.size()]), flags);
		dest.writeParcelableArray(travelers == null ? null : travelers.toArray(new Parcelable[travelers.size()]), flags);
		dest.writeParcelableArray(checkInData == null ? null : checkInData.toArray(new Parcelable[checkInData.size()]), flags);
		dest.writeParcelableArray(standbySegments == null ? null : standbySegments.toArray(new Parcelable[standbySegments.size()]), flags);
		dest.writeInt(international ? 1 : 0);
		dest.writeInt(connectionBeyond8Hrs ? 1 : 0);
		dest.writeInt(reservationLocked ? 1 : 0);
		dest.writeInt(needUsDestAddress ? 1 : 0);
		CommonUtils.writeBooleanToParcel(eligibleForNativeSeat, dest);
		dest.writeString(eligibleForNativeSeatDetailed);
		dest.writeString(eligibleForNativeSeatMessage);
		dest.writeParcelable(mReacommOption, 0);
	}

	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<FlightData> CREATOR = new Parcelable.Creator<FlightData>() {
		@Override
		public FlightData createFromParcel(Parcel in) {
			return new FlightData(in);
		}

		@Override
		public FlightData[] newArray(int size) {
			return new FlightData[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(String reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}

	public boolean isRenamable() {
		return renamable;
	}

	public void setRenamable(boolean renamable) {
		this.renamable = renamable;
	}

	public List<SegmentData> getSegments() {
		return segments;
	}

	public void setSegments(List<SegmentData> segments) {
		this.segments = segments;
	}

	public List<TravelerData> getTravelers() {
		return travelers;
	}

	public void setTravelers(List<TravelerData> travelers) {
		this.travelers = travelers;
	}

	public List<CheckInInfo> getCheckInData() {
		return checkInData;
	}

	public boolean isInternational() {
		return international;
	}

	public void setInternational(boolean international) {
		this.international = international;
	}

	public boolean isConnectionBeyond8Hrs() {
		return connectionBeyond8Hrs;
	}

	public void setConnectionBeyond8Hrs(boolean connectionBeyond8Hrs) {
		this.connectionBeyond8Hrs = connectionBeyond8Hrs;
	}

	public String getInfoMessage() {
		return infoMessage;
	}

	public void setInfoMessage(String infoMessage) {
		this.infoMessage = infoMessage;
	}

	public String getPresentationError() {
		return presentationError;
	}

	public void setPresentationError(String presentationError) {
		this.presentationError = presentationError;
	}

	public String getRequesterId() {
		return requesterId;
	}

	public void setRequesterId(String requesterId) {
		this.requesterId = requesterId;
	}

	/**
	 * Returns the first traveler whose id equals requesterId, or null when travelers is null or no
	 * traveler matches.
	 */
	public TravelerData getRequesterTraveler() {
		if (this.travelers != null) {
			for (TravelerData travelerData : this.travelers) {
				if (travelerData.getTravelerID()
						.equals(this.requesterId)) {
					return travelerData;
				}
			}
		}
		return null;
	}

	public boolean isReservationLocked() {
		return reservationLocked;
	}

	public void setReservationLocked(boolean reservationLocked) {
		this.reservationLocked = reservationLocked;
	}

	public boolean isNeedUsDestAddress() {
		return needUsDestAddress;
	}

	public void setNeedUsDestAddress(boolean needUsDestAddress) {
		this.needUsDestAddress = needUsDestAddress;
	}

	/**
	 * For each regular segment, this clears the old check-in link and attaches the first matching
	 * entry, or clears every link when the list is null. Standby segments are not touched here.
	 * For example, with two segments and one entry that matches only the second, the first ends up
	 * with null and the second with that entry. If segments is still null, nothing is linked.
	 */
	public void setCheckInData(List<CheckInInfo> checkInData) {
		this.checkInData = checkInData;
		if (segments != null) {
			for (SegmentData segmentData : segments) {
				if (checkInData != null) {
					segmentData.setCheckInInfo(null);
					for (CheckInInfo info : checkInData) {
						if (segmentData.matches(info)) {
							segmentData.setCheckInInfo(info);
							break;
						}
					}
				} else {
					segmentData.setCheckInInfo(null);
				}
			}
		}
	}

	/**
	 * Returns true if any segment is requested for an upgrade, false otherwise
	 * 
	 * @return isSegmentRequested
	 */
	public boolean isAnySegmentRequested() {
		// A null or empty segment list counts as not requested.
		if (segments == null || segments.size() < 1) {
			return false;
		}
		for (SegmentData segment : segments) {
			if (STATUS_REQUESTED.equals(segment.getUpgradeStatus())) {
				return true;
			}
		}
		return false;
	}

	public List<SegmentData> getStandbySegments() {
		return standbySegments;
	}

	/**
	 * Unlike setCheckInData, this needs checkInData to be set already, and it never clears an
	 * existing link on a standby segment that has no match.
	 */
	public void setStandbySegments(List<SegmentData> standbySegments) {
		this.standbySegments = standbySegments;

		if (checkInData == null || standbySegments == null) {
			return;
		}

		for (SegmentData segment : standbySegments) {
			for (CheckInInfo checkInInfo : checkInData) {
				if (segment.matches(checkInInfo)) {
					segment.setCheckInInfo(checkInInfo);
					break;
				}
			}
		}
	}

	/**
	 * Returns the formatted full name, or null when no traveler has that id.
	 */
	public String nameForTravId(String travId) {
		TravelerData traveler = travelerDataForTravId(travId);
		if (traveler != null) {
			return CommonUtils.formatFullName(traveler.getFirstName(), traveler.getLastName());
		} else {
			return null;
		}
	}

	public TravelerData travelerDataForTravId(String travId) {
		// A null or empty id returns null without scanning the list.
		if (travelers != null && !StringUtils.isNullOrEmpty(travId)) {
			for (TravelerData traveler : travelers) {
				if (travId.equals(traveler.getTravelerID())) {
					return traveler;
				}
			}
		}
		return null;
	}

	public String flightDateStr() {
		return DateFormatUtils.formatDate(flightDate);
	}

	public boolean isEligibleForNativeSeat() {
		return eligibleForNativeSeat;
	}

	public void setEligibleForNativeSeat(boolean eligibleForNativeSeat) {
		this.eligibleForNativeSeat = eligibleForNativeSeat;
	}

	public String getEligibleForNativeSeatDetailed() {
		return eligibleForNativeSeatDetailed;
	}

	public void setEligibleForNativeSeatDetailed(String eligibleForNativeSeatDetailed) {
		this.eligibleForNativeSeatDetailed = eligibleForNativeSeatDetailed;
	}

	public String getEligibleForNativeSeatMessage() {
		return eligibleForNativeSeatMessage;
	}

	public void setEligibleForNativeSeatMessage(String eligibleForNativeSeatMessage) {
		this.eligibleForNativeSeatMessage = eligibleForNativeSeatMessage;
	}

	public boolean isNextReservation() {
		return isNextRes;
	}

	public void setIsNextReservation(boolean isNext) {
		isNextRes = isNext;
	}

	public ReacommOption getReacommOption() {
		return mReacommOption;
	}

	public void setReacommOption(ReacommOption reacommOption) {
		this.mReacommOption = reacommOption;
	}

	/**
	 * The cache key combines the registration id, device id and PNR, so pnr must be set before
	 * this is called.
	 */
	public void putInCache(SpiceManager spiceManager, String regid, String deviceid) {
		String cacheKey = ReservationApi.Callable.getCacheKey(regid, deviceid, getPnr());
		spiceManager.putInCache(cacheKey, this);
	}

	/**
	 * Returns the list position of the first segment that has not arrived and departs strictly
	 * between now and four hours from now, or -1 if there is none. For example, a departure 90
	 * minutes away gives 5,400,000 ms, which is under 14,400,000 ms, so it qualifies. A departure
	 * that was 10 minutes ago gives a negative value and is skipped.
	 */
	public int getSegmentIndexWithDepartureWithin4Hours() {
		int i = 0;
		if (getSegments() != null) {
			for (SegmentData segment : getSegments()) {
				if (segment.getDepartStatus() != FlightStatus.ARRIVED) {
					Date departTime = segment.getRawDepartTime();
					// Relies on every segment that has not arrived having a non-null raw depart
					// time.
					long timeDiffInMillis = departTime.getTime() - System.currentTimeMillis();
					Logger.verboseFormat(TAG, "time between now and departure in minutes: %d", timeDiffInMillis / DateUtils.MINUTE_IN_MILLIS);
					if (timeDiffInMillis > 0 && timeDiffInMillis < DateUtils.HOUR_IN_MILLIS * 4) {
						return i;
					}
				}
				// Incremented for every segment, including skipped ones, so the index matches the
				// position in getSegments.
				i++;
			}
		}
		return -1;
	}

	/**
	 * Returns null when no segment qualifies; otherwise it returns the segment at the index found
	 * above.
	 */
	public SegmentData getSegmentWithDepartureWithin4Hours() {
		int i = getSegmentIndexWithDepartureWithin4Hours();
		if (i != -1) {
			return getSegments()
					.get(i);
		} else {
			return null;
		}
	}

	public boolean hasSegmentWithDepartureWithin4Hours() {
		return getSegmentIndexWithDepartureWithin4Hours() != -1;
	}

}
