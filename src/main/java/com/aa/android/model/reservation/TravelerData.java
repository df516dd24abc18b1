/*
 * Holds one traveler on a reservation and moves it between Android components as a Parcel: names,
 * loyalty number, seat, check-in state, messages, bag tags and a PassportData. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together. Equality, hashing and ordering all rest on travelerID alone, and getTraveler
 * hands out shallow clones found by that ID. The Traveler interface methods map onto the same
 * fields, and one passportData object serves all four document views.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.model.international.EmergencyContact;
import com.aa.android.model.international.Passport;
import com.aa.android.model.international.PassportData;
import com.aa.android.model.international.ResidentCard;
import com.aa.android.model.international.TemporaryAddress;
import com.aa.android.model.international.Traveler;

import java.util.ArrayList;
import java.util.List;

public class TravelerData implements Parcelable, Traveler, Cloneable, Comparable<TravelerData> {
    // Given first name
    private String firstName = null;
    // Surname
    private String lastName = null;
    /**
     * Stored as given and kept apart from getFullName, which builds the name from firstName and
     * lastName on each call.
     */
    private String fullNameLabel = null;
    private String advantageNumber = null;
    private boolean primary = false;
    private boolean needResidentCard = false;
    private String travelerID = null;
    private String seat = null;
    private String countryOfResidenceCountryCode = null;
    private List<String> optInMsgs = null;
    private List<String> optOutMsgs = null;
    private String checkInDesc = null;
    /**
     * Starts as UNKNOWN, but it can become null after unparcelling when null was written;
     * writeToParcel and the Parcel constructor both allow for that.
     */
    private CheckInStatus checkInStatus = CheckInStatus.UNKNOWN;
    private PassportData passportData;
    /**
     * Defaults to true; getVerifyDocs and setVerifyDocs read and write this same flag, as do the
     * Traveler methods needToVerifyDocs and setNeedToVerifyDocs.
     */
    private boolean verifyDocs = true;
    private int upgradesBalance = 0;
    private List<String> bagTags = null;
    private boolean isInfant = false;

    public boolean getIsInfant() {
        return isInfant;
    }

    public void setIsInfant(boolean isInfant) {
        this.isInfant = isInfant;
    }

    /**
     * Key string for passing a single traveler; getExtrasKey gives a separate key for a list of
     * travelers.
     */
    public static final String getExtraKey() {
        return "com.aa.android.traveler";
    }

    public static String getExtrasKey() {
        return "com.aa.android.extra.travelers";
    }

    public TravelerData() {
    }

    public TravelerData(String travelerID) {
        this.travelerID = travelerID;
    }

    /**
     * Returns a shallow clone of the first traveler whose ID equals id, or null when none match.
     * The clone shares its lists and passportData with the original, so changing those still
     * affects the listed traveler. Each traveler scanned must have a non-null ID, because equals
     * is called on it.
     */
    public static TravelerData getTraveler(List<TravelerData> travelers, String id) {
        for (TravelerData td : travelers) {
            if (td.getTravelerID().equals(id)) {
                return (TravelerData) td.clone();
            }
        }

        return null;
    }

    /**
     * Must read in writeToParcel's order: swapping seat and travelerID there, for instance, would
     * silently give each field the other's value here.
     */
    private TravelerData(Parcel in) {
        // readStringList fills an existing list, so the three lists are created first; a list
        // written as null therefore comes back empty rather than null.
        optInMsgs = new ArrayList<String>();
        optOutMsgs = new ArrayList<String>();
        bagTags = new ArrayList<String>();
        firstName = in.readString();
        lastName = in.readString();
        fullNameLabel = in.readString();
        advantageNumber = in.readString();
        primary = (in.readInt() != 0);
        needResidentCard = (in.readInt() != 0);
        travelerID = in.readString();
        seat = in.readString();
        in.readStringList(optInMsgs);
        in.readStringList(optOutMsgs);
        checkInDesc = in.readString();
        String temp = in.readString();
        // The status is written with toString() and rebuilt with valueOf, so the written text must
        // be the enum constant's name; a status written as null stays null.
        checkInStatus = temp != null ? CheckInStatus.valueOf(temp) : null;
        // PassportData's class loader is passed so that the nested Parcelable's class can be
        // found.
        passportData = in.readParcelable(PassportData.class.getClassLoader());
        verifyDocs = in.readInt() != 0;
        upgradesBalance = in.readInt();
        in.readStringList(bagTags);
        countryOfResidenceCountryCode = in.readString();
        isInfant = in.readInt() != 0;
    }

    public static final Creator<TravelerData> CREATOR = new Creator<TravelerData>() {
        @Override
        public TravelerData createFromParcel(Parcel in) {
            return new TravelerData(in);
        }

        @Override
        public TravelerData[] newArray(int size) {
            return new TravelerData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(fullNameLabel);
        out.writeString(advantageNumber);
        // Booleans go out as 1 or 0 and are read back as true for any non-zero int.
        out.writeInt(primary ? 1 : 0);
        out.writeInt(needResidentCard ? 1 : 0);
        out.writeString(travelerID);
        out.writeString(seat);
        out.writeStringList(optInMsgs);
        out.writeStringList(optOutMsgs);
        out.writeString(checkInDesc);
        out.writeString(checkInStatus == null ? null : checkInStatus.toString());
        out.writeParcelable(passportData, flags);
        out.writeInt(verifyDocs ? 1 : 0);
        out.writeInt(upgradesBalance);
        out.writeStringList(bagTags);
        out.writeString(countryOfResidenceCountryCode);
        out.writeInt(isInfant ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects one ID per traveler in list order, including any null IDs; an empty list gives an
     * empty result.
     */
    public static ArrayList<String> parseTravelerIds(List<TravelerData> travelers) {
        ArrayList<String> legTravelers = new ArrayList<String>(travelers.size());
        for (TravelerData t : travelers) {
            legTravelers.add(t.getTravelerID());
        }
        return legTravelers;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Traveler's full name, built from the first and last name.
     *
     * @return Full Name
     */
    @Override
    public String getFullName() {
        return AATextUtils.buildFullName(firstName, lastName);
    }

    public String getFullNameProperCase() {
        return AATextUtils.nameCapitalize(getFullName());
    }

    public String getFullNameLabel() {
        return fullNameLabel;
    }

    public void setFullNameLabel(String fullNameLabel) {
        this.fullNameLabel = fullNameLabel;
    }

    public String getAdvantageNumber() {
        return advantageNumber;
    }

    public void setAdvantageNumber(String advantageNumber) {
        this.advantageNumber = advantageNumber;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * Traveler interface form of isNeedResidentCard, returning the same flag.
     */
    @Override
    public boolean needResidentCard() {
        return isNeedResidentCard();
    }

    public boolean isNeedResidentCard() {
        return needResidentCard;
    }

    public void setNeedResidentCard(boolean needResidentCard) {
        this.needResidentCard = needResidentCard;
    }

    public String getTravelerID() {
        return travelerID;
    }

    public void setTravelerID(String travelerID) {
        this.travelerID = travelerID;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public List<String> getOptInMsgs() {
        return optInMsgs;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasOptInMsgs() {
        return optInMsgs != null && optInMsgs.size() > 0;
    }

    public void setOptInMsgs(List<String> optInMsgs) {
        this.optInMsgs = optInMsgs;
    }

    public List<String> getOptOutMsgs() {
        return optOutMsgs;
    }

    public void setOptOutMsgs(List<String> optOutMsgs) {
        this.optOutMsgs = optOutMsgs;
    }

    public String getCheckInDesc() {
        return checkInDesc;
    }

    public void setCheckInDesc(String checkInDesc) {
        this.checkInDesc = checkInDesc;
    }

    public CheckInStatus getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(CheckInStatus checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public PassportData getPassportData() {
        return passportData;
    }

    public void setPassportData(PassportData passportData) {
        this.passportData = passportData;
    }

    @Override
    public Object clone() {
        // Object.clone copies the fields one by one without copying the lists or the passportData
        // they point to.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public boolean getVerifyDocs() {
        return verifyDocs;
    }

    /**
     * The four document views return the same passportData instance, so a change made through one
     * is seen through the others; each returns null while passportData is unset.
     */
    @Override
    public Passport getPassport() {
        return passportData;
    }

    @Override
    public ResidentCard getResidentCard() {
        return passportData;
    }

    @Override
    public EmergencyContact getEmergencyContact() {
        return passportData;
    }

    @Override
    public TemporaryAddress getTemporaryAddress() {
        return passportData;
    }

    public void setVerifyDocs(boolean verifyDocs) {
        this.verifyDocs = verifyDocs;
    }

    public int getUpgradesBalance() {
        return upgradesBalance;
    }

    public void setUpgradesBalance(int upgradesBalance) {
        this.upgradesBalance = upgradesBalance;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getTravelerID());
    }

    /**
     * Equality goes by travelerID only, so two travelers with different names but the same ID are
     * equal, matching hashCode and compareTo. An argument that isn't a TravelerData is compared
     * with the ID directly, so a traveler with ID "7" equals the String "7". Past the identity and
     * null checks, a null travelerID throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o instanceof TravelerData) {
            return getTravelerID().equals(((TravelerData) o).getTravelerID());
        }

        return getTravelerID().equals(o);
    }

    public void setBagTags(List<String> bagTags) {
        this.bagTags = bagTags;
    }

    public List<String> getBagTags() {
        return bagTags;
    }

    /**
     * Traveler interface accessor that returns the same travelerID as getTravelerID.
     */
    @Override
    public String getID() {
        return travelerID;
    }

    @Override
    public boolean needToVerifyDocs() {
        return verifyDocs;
    }

    @Override
    public String getCountryOfResidenceCountryCode() {
        return countryOfResidenceCountryCode;
    }

    @Override
    public void setCountryOfResidenceCountryCode(String countryOfResidenceCountryCode) {
        this.countryOfResidenceCountryCode = countryOfResidenceCountryCode;
    }

    @Override
    public void setNeedToVerifyDocs(boolean verifyDocs) {
        this.verifyDocs = verifyDocs;
    }

    /**
     * Orders travelers by ID string lexicographically, so "10" sorts before "9"; both IDs must be
     * non-null.
     */
    @Override
    public int compareTo(@NonNull TravelerData travelerData) {
        return travelerID.compareTo(travelerData.getTravelerID());
    }
}
