/*
 * Models one traveler on a reservation (name, loyalty number, traveler ID, flags, seat, check-in
 * details and optional passenger-document data), with plain accessors and Parcelable support.
 * parseTravelersFromReservation turns the reservation JSON's airTravelers array into a list of
 * these. It fills only the identity fields, the three flags and PassportData, so seat, opt-in/out
 * messages and check-in fields keep their defaults until set elsewhere. While parsing it also
 * copies the name of the traveler matching the signed-in user into ServiceUserInfo.
 * parseTravelerIds and getTraveler work on such a list, and parceling writes and reads all
 * thirteen fields in one fixed order.
 */
package com.aa.android.webservices.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.network.model.user.AAUser;
import com.aa.android.util.FormatUtils;
import com.aa.android.webservices.PassportData;
import com.aa.android.webservices.ServiceUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelerData implements Parcelable, Cloneable {

    private String firstName = null;
    private String lastName = null;
    private String advantageNumber = null;
    private boolean primary = false;
    private boolean needResidentCard = false;
    private String travelerID = null;
    private String seat = null;
    private List<String> optInMsgs = null;
    private List<String> optOutMsgs = null;
    private String checkInDesc = null;
    /**
     * Stays UNKNOWN until setCheckInStatus is called. Parsing never touches it, but unparceling
     * can set it to null.
     */
    private CheckInStatus checkInStatus = CheckInStatus.UNKNOWN;
    private PassportData passportData;
    /**
     * Defaults to true. Parsing overwrites it from the required verifyDocs key.
     */
    private boolean verifyDocs = true;

    public TravelerData() {
    }

    /**
     * Returns null, not an empty list, when pnrObject is null or airTravelers is absent or not an
     * array. An empty array gives an empty list, and entries keep the array's order. firstName,
     * lastName, AAdvantageNumber, reservationTravelerID, primary, needResidentCard and verifyDocs
     * are required for each traveler, so one missing key throws JSONException and loses the whole
     * result.
     */
    public static List<TravelerData> parseTravelersFromReservation(JSONObject pnrObject) throws JSONException {

        List<TravelerData> travelers = null;

        if (pnrObject != null) {
            JSONArray travelersArray = pnrObject.optJSONArray("airTravelers");
            if (travelersArray != null) {

                travelers = new ArrayList<TravelerData>(travelersArray.length());
                TravelerData traveler;
                JSONObject airTraveler, passDocJSON;
                PassportData passportData;
                for (int t = 0; t < travelersArray.length(); t++) {

                    airTraveler = travelersArray.getJSONObject(t);
                    traveler = new TravelerData();

                    traveler.setFirstName(airTraveler.getString("firstName"));
                    traveler.setLastName(airTraveler.getString("lastName"));
                    traveler.setAdvantageNumber(airTraveler.getString("AAdvantageNumber"));
                    traveler.setTravelerID(airTraveler.getString("reservationTravelerID"));
                    traveler.setPrimary(airTraveler.getBoolean("primary"));
                    traveler.setNeedResidentCard(airTraveler.getBoolean("needResidentCard"));

                    traveler.setVerifyDocs(airTraveler.getBoolean("verifyDocs"));

                    // This is a side effect on shared user state. When the signed-in user's
                    // AAdvantage number equals this traveler's, ignoring case, ServiceUserInfo
                    // takes this traveler's first and last name. The empty check stops a traveler
                    // with no number from matching.
                    AAUser user = AAUser.getCurrentUser();
                    if (user.isLoggedIn()) {
                        String aan = traveler.getAdvantageNumber();
                        if (aan != null && aan.length() > 0 && user.getAANumber().equalsIgnoreCase(aan)) {
                            ServiceUserInfo.setFirstName(traveler.getFirstName());
                            ServiceUserInfo.setLastName(traveler.getLastName());
                        }
                    }

                    // A traveler without a passengerDocuments object keeps a null PassportData.
                    // Each traveler that has one gets a fresh PassportData, so values never carry
                    // over from the previous loop iteration.
                    if (!airTraveler.isNull("passengerDocuments")) {

                        passDocJSON = airTraveler.getJSONObject("passengerDocuments");
                        passportData = new PassportData();

                        if (!passDocJSON.isNull("emergencyContact")) {
                            JSONObject emergencyContact = passDocJSON.getJSONObject("emergencyContact");
                            // contactDeclined is read first. When it is true, the name, country
                            // code and phone are skipped and those PassportData fields keep their
                            // defaults.
                            passportData.setContactDeclined(emergencyContact.getBoolean("contactDeclined"));

                            if (!passportData.isContactDeclined()) {
                                String contactName = emergencyContact.getString("contactName");
                                if (contactName != null) {
                                    // The contact name is trimmed of surrounding whitespace before
                                    // it is stored, while the country code and phone are stored as
                                    // given.
                                    passportData.setContactName(contactName.trim());
                                }
                                passportData.setContactCountryCode(emergencyContact.getString("countryCode"));
                                passportData.setContactPhoneNumber(emergencyContact.getString("phoneNumber"));
                            }
                        }

                        // The resident-card, passport and address sub-objects are each optional
                        // and filled independently. Within one that is present, every listed key
                        // is required.
                        if (!passDocJSON.isNull("residentCardDoc")) {
                            JSONObject residentCardDoc = passDocJSON.getJSONObject("residentCardDoc");

                            passportData.setResidentFirstName(residentCardDoc.getString("firstName"));
                            passportData.setResidentMiddleName(residentCardDoc.getString("middleName"));
                            passportData.setResidentLastName(residentCardDoc.getString("lastName"));
                            passportData.setResidentCardType(residentCardDoc.getString("travelDocumentType"));
                            passportData.setResidentNationality(residentCardDoc.getString("issuingCountry"));
                            passportData.setResidentExpireDate(residentCardDoc.getString("expirationDate"));
                            passportData.setResidentDocumentNumber(residentCardDoc.getString("documentNumber"));
                        }

                        if (!passDocJSON.isNull("passportDoc")) {
                            JSONObject passportDoc = passDocJSON.getJSONObject("passportDoc");

                            passportData.setHolderFirstName(passportDoc.getString("firstName"));
                            passportData.setHolderMiddleName(passportDoc.getString("middleName"));
                            passportData.setHolderLastName(passportDoc.getString("lastName"));
                            passportData.setHolderGender(passportDoc.getString("gender"));
                            passportData.setPassportNationality(passportDoc.getString("issuingCountry"));
                            passportData.setDocumentNumber(passportDoc.getString("documentNumber"));
                            passportData.setHolderDateOfBirth(passportDoc.getString("dateOfBirth"));
                            passportData.setExpirationDate(passportDoc.getString("expirationDate"));
                            passportData.setPassportExpired(passportDoc.getBoolean("passportExpired"));

                        }

                        if (!passDocJSON.isNull("addressDoc")) {
                            JSONObject addressDoc = passDocJSON.getJSONObject("addressDoc");

                            passportData.setTemporaryCity(addressDoc.getString("city"));
                            passportData.setTemporaryState(addressDoc.getString("state"));
                            passportData.setTemporaryZipcode(addressDoc.getString("zipCode"));
                            passportData.setTemporaryAddressLine1(addressDoc.getString("lineOne"));
                        }

                        // countryOfResidency is required whenever passengerDocuments is present,
                        // even when every sub-object was null.
                        passportData.setCountryOfResidence(passDocJSON.getString("countryOfResidency"));

                        traveler.setPassportData(passportData);
                    }
                    travelers.add(traveler);
                }
            }
        }

        return travelers;
    }

    /**
     * Returns the IDs in list order, null IDs included, in a list presized to the input. The
     * travelers list must not be null.
     */
    public static ArrayList<String> parseTravelerIds(List<TravelerData> travelers) {

        ArrayList<String> travelerIds = new ArrayList<String>(travelers.size());

        for (TravelerData traveler : travelers) {
            travelerIds.add(traveler.getTravelerID());
        }

        return travelerIds;
    }

    /**
     * Does a linear search for the first traveler whose ID equals travelerId and returns null when
     * none matches. Every ID checked before the match is dereferenced, so those IDs must be
     * non-null. The result is a clone, so reassigning its fields leaves the list's entry
     * unchanged, but the clone is shallow and still shares the message lists and PassportData.
     */
    public static TravelerData getTraveler(List<TravelerData> travelers, String travelerId) {

        TravelerData traveler = null;

        for (TravelerData nextTraveler : travelers) {
            if (nextTraveler.getTravelerID().equals(travelerId)) {
                traveler = nextTraveler;
                break;
            }
        }

        return traveler == null ? null : (TravelerData) traveler.clone();
    }

    /**
     * Mirrors writeToParcel field by field in the same order. The two lists are created first
     * because readStringList fills an existing list instead of returning one, so both lists are
     * non-null after unparceling.
     */
    TravelerData(Parcel in) {

        optInMsgs = new ArrayList<String>();
        optOutMsgs = new ArrayList<String>();

        firstName = in.readString();
        lastName = in.readString();
        advantageNumber = in.readString();
        primary = in.readInt() != 0;
        needResidentCard = in.readInt() != 0;
        travelerID = in.readString();
        seat = in.readString();
        in.readStringList(optInMsgs);
        in.readStringList(optOutMsgs);
        checkInDesc = in.readString();
        String strCheckInStatus = in.readString();
        // A null string means a null status. Otherwise the written name must match a CheckInStatus
        // constant for valueOf to succeed.
        checkInStatus = strCheckInStatus == null ? null : CheckInStatus.valueOf(strCheckInStatus);
        // PassportData's class loader is passed so the nested Parcelable class can be resolved. A
        // null written by writeParcelable comes back as null here.
        passportData = in.readParcelable(PassportData.class.getClassLoader());
        // Any nonzero int decodes as true, matching the 1 or 0 written by writeToParcel.
        verifyDocs = in.readInt() == 0 ? false : true;
    }

    public static final Creator<TravelerData> CREATOR = new Creator<TravelerData>() {

        public TravelerData createFromParcel(Parcel in) {
            return new TravelerData(in);
        }

        public TravelerData[] newArray(int size) {
            return new TravelerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(advantageNumber);
        // Booleans are written as 1 or 0 ints, and the Parcel constructor decodes them as nonzero
        // means true.
        dest.writeInt(primary ? 1 : 0);
        dest.writeInt(needResidentCard ? 1 : 0);
        dest.writeString(travelerID);
        dest.writeString(seat);
        dest.writeStringList(optInMsgs);
        dest.writeStringList(optOutMsgs);
        dest.writeString(checkInDesc);
        // A null status is written as a null string so the reader can tell it apart from a real
        // status name.
        dest.writeString(checkInStatus == null ? null : checkInStatus.toString());
        // The caller's flags are passed through to the nested PassportData.
        dest.writeParcelable(passportData, flags);
        dest.writeInt(verifyDocs ? 1 : 0);
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName
     *            the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName
     *            the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * How the two parts are joined, and how a null part is handled, is decided by
     * FormatUtils.formatFullName.
     */
    public String getFullName() {
        return FormatUtils.formatFullName(firstName, lastName);
    }

    /**
     * @return the advantageNumber
     */
    public String getAdvantageNumber() {

        return advantageNumber;
    }

    /**
     * @param advantageNumber
     *            the advantageNumber to set
     */
    public void setAdvantageNumber(String advantageNumber) {
        this.advantageNumber = advantageNumber;
    }

    /**
     * @return the primary
     */
    public boolean isPrimary() {
        return primary;
    }

    /**
     * @param primary
     *            the primary to set
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * @return the needResidentCard
     */
    public boolean isNeedResidentCard() {
        return needResidentCard;
    }

    /**
     * @param needResidentCard
     *            the needResidentCard to set
     */
    public void setNeedResidentCard(boolean needResidentCard) {
        this.needResidentCard = needResidentCard;
    }

    /**
     * @return the travelerID
     */
    public String getTravelerID() {
        return travelerID;
    }

    /**
     * @param travelerID
     *            the travelerID to set
     */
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

    /**
     * Object.clone copies every field by reference. Since the class implements Cloneable the
     * exception does not arise here, and if it did the method would return null.
     */
    @Override
    public Object clone() {
        Object clone = null;

        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ignore) {
        }

        return clone;
    }

    /**
     * Named with get rather than is, unlike the other boolean accessors, so callers must use this
     * exact name.
     */
    public boolean getVerifyDocs() {
        return verifyDocs;
    }

    public void setVerifyDocs(boolean verifyDocs) {
        this.verifyDocs = verifyDocs;
    }
}
