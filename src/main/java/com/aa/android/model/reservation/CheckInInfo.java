/*
 * Check-in fields are filled through setters and move between Android components as a Parcelable.
 * Enums travel in compact forms: the button icon as its ordinal, and the check-in status as its
 * name or null. The error type is kept as the service's raw text and only turned into a
 * BoardingPassError.ErrorType when read. Because of that, text the app does not recognise survives
 * a parcel round trip unchanged.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.model.messages.BaseMwsMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Check-in state of one flight segment: whether its travelers can check in, the boarding pass
 * link and message, an alternate check-in message, and an error the service reported for it.
 * The Parcel constructor and writeToParcel read and write the same fields in the same order.
 */
public class CheckInInfo implements Parcelable {

    private String boardingPassInfoUrl = null;
    private String boardingPassMessage = null;
    private String boardingPassMessageTitle;
    /** The boarding pass button icon to be used */
    private MwsIconType buttonIcon = MwsIconType.NONE;
    private BaseMwsMessage alternateCheckinInfo;
    /**
     * Starts as UNKNOWN, but a setter or a parcel can make it null; statusForString is how service
     * text becomes a value here.
     */
    private CheckInStatus checkInStatus = CheckInStatus.UNKNOWN;
    private String checkInEligMsg = null;
    private List<TravelerData> checkInTravelers = null;
    /** Stays -1 until a flightId is set. */
    private int flightId = -1;
    private String originCode;
    private String destCode;
    private boolean oaFlight;
    private boolean nonOperating;
    /**
     * Raw service text, not an enum; getErrorType interprets it on each read.
     */
    private String errorType;
    private String errorMessageKey;
    private String errorMessageTitle;

    public CheckInInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
     * side only would shift every later read and corrupt the object.
     */
    CheckInInfo(Parcel in) {
        boardingPassInfoUrl = in.readString();
        boardingPassMessage = in.readString();
        boardingPassMessageTitle = in.readString();
        // The ordinal indexes the current MwsIconType values, so writer and reader must share one
        // enum order. A null icon was written as NONE's ordinal, so it comes back as NONE, not
        // null.
        buttonIcon = MwsIconType.values()[in.readInt()];
        alternateCheckinInfo = in.readParcelable(BaseMwsMessage.class.getClassLoader());
        String statusName = in.readString();
        // A null name stands for a null status. Any other name came from CheckInStatus.name(), so
        // valueOf maps it back to the same constant.
        checkInStatus = statusName == null ? null : CheckInStatus.valueOf(statusName);
        checkInEligMsg = in.readString();
        // A null array leaves checkInTravelers null, while an empty array gives an empty list. The
        // writer's difference between null and empty therefore survives the round trip.
        Parcelable[] parcelsArray = in.readParcelableArray(TravelerData.class.getClassLoader());
        if (parcelsArray != null) {
            checkInTravelers = new ArrayList<>();
            for (Parcelable parcelable : parcelsArray) {
                checkInTravelers.add((TravelerData) parcelable);
            }
        }
        flightId = in.readInt();
        originCode = in.readString();
        destCode = in.readString();
        // These reads pair with the AAParcelUtils.writeBoolean calls in writeToParcel and must
        // stay in the same order.
        oaFlight = AAParcelUtils.readBoolean(in);
        nonOperating = AAParcelUtils.readBoolean(in);
        errorType = in.readString();
        errorMessageKey = in.readString();
        errorMessageTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(boardingPassInfoUrl);
        out.writeString(boardingPassMessage);
        out.writeString(boardingPassMessageTitle);
        // Writing NONE for a null icon keeps the reader's ordinal lookup in range.
        out.writeInt(buttonIcon == null ? MwsIconType.NONE.ordinal() : buttonIcon.ordinal());
        out.writeParcelable(alternateCheckinInfo, flags);
        out.writeString(checkInStatus == null ? null : checkInStatus.name());
        out.writeString(checkInEligMsg);
        // The list is copied into a TravelerData array for writeParcelableArray, and a null list
        // is written as a null array.
        Parcelable[] parcelsArray = checkInTravelers == null ? null : checkInTravelers.toArray(new TravelerData[0]);
        out.writeParcelableArray(parcelsArray, flags);
        out.writeInt(flightId);
        out.writeString(originCode);
        out.writeString(destCode);
        AAParcelUtils.writeBoolean(oaFlight, out);
        AAParcelUtils.writeBoolean(nonOperating, out);
        out.writeString(errorType);
        out.writeString(errorMessageKey);
        out.writeString(errorMessageTitle);
    }

    public static final Parcelable.Creator<CheckInInfo> CREATOR = new Parcelable.Creator<CheckInInfo>() {
        public CheckInInfo createFromParcel(Parcel in) {
            return new CheckInInfo(in);
        }

        public CheckInInfo[] newArray(int size) {
            return new CheckInInfo[size];
        }
    };

    /**
     * Matching is exact and case-sensitive. Null or any other text, such as "eligible", gives
     * UNKNOWN.
     */
    public static CheckInStatus statusForString(String status) {
        // The checks run in order and stop at the first exact match. For example, "INELIGIBLE"
        // skips the first test and returns INELIGIBLE at the second.
        return "ELIGIBLE".equals(status) ? CheckInStatus.ELIGIBLE
                : "INELIGIBLE".equals(status) ? CheckInStatus.INELIGIBLE
                : "CHECKED_IN".equals(status) ? CheckInStatus.CHECKED_IN : CheckInStatus.UNKNOWN;
    }

    public String getBoardingPassInfoUrl() {
        return boardingPassInfoUrl;
    }

    public void setBoardingPassInfoUrl(String boardingPassInfoUrl) {
        this.boardingPassInfoUrl = boardingPassInfoUrl;
    }

    public String getBoardingPassMessage() {
        return boardingPassMessage;
    }

    public void setBoardingPassMessage(String boardingPassMessage) {
        this.boardingPassMessage = boardingPassMessage;
    }

    public String getBoardingPassMessageTitle() {
        return boardingPassMessageTitle;
    }

    public void setBoardingPassMessageTitle(String boardingPassMessageTitle) {
        this.boardingPassMessageTitle = boardingPassMessageTitle;
    }

    public MwsIconType getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(MwsIconType buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public BaseMwsMessage getAlternateCheckinInfo() {
        return alternateCheckinInfo;
    }

    public void setAlternateCheckinInfo(BaseMwsMessage alternateCheckinInfo) {
        this.alternateCheckinInfo = alternateCheckinInfo;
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

    public void setCheckInEligMsg(String checkInEligMsg) {
        this.checkInEligMsg = checkInEligMsg;
    }

    public List<TravelerData> getCheckInTravelers() {
        return checkInTravelers;
    }

    public void setCheckInTravelers(List<TravelerData> checkInTravelers) {
        this.checkInTravelers = checkInTravelers;
    }

    /** Number of travelers that can check in on this segment; 0 without a list. */
    public int getCheckInTravlersCount() {
        return checkInTravelers == null ? 0 : checkInTravelers.size();
    }

    public int getFlightId() {
        return flightId;
    }

    public void setFlightId(int flightId) {
        this.flightId = flightId;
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

    public boolean getOAFlight() {
        return oaFlight;
    }

    public void setOAFlight(boolean oaFlight) {
        this.oaFlight = oaFlight;
    }

    public boolean getNonOperating() {
        return nonOperating;
    }

    public void setNonOperating(boolean nonOperating) {
        this.nonOperating = nonOperating;
    }

    /**
     * Converts the stored text on every call. For example, "selectee" gives SELECTEE, null or ""
     * gives null, and unrecognised text gives UNKNOWN.
     */
    public BoardingPassError.ErrorType getErrorType() {
        return BoardingPassError.ErrorType.fromString(errorType);
    }

    /**
     * The text is stored without any check, so every value is kept and only interpreted by
     * getErrorType.
     */
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessageKey() {
        return errorMessageKey;
    }

    public void setErrorMessageKey(String errorMessageKey) {
        this.errorMessageKey = errorMessageKey;
    }

    public String getErrorMessageTitle() {
        return errorMessageTitle;
    }

    public void setErrorMessageTitle(String errorMessageTitle) {
        this.errorMessageTitle = errorMessageTitle;
    }
}
