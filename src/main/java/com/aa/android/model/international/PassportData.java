/*
 * Holds one traveler's international travel details (identity, passport, resident card, emergency
 * contact and temporary address) in a single mutable object that implements each of those role
 * interfaces, so getPassport, getResidentCard and getTemporaryAddress all return this same
 * instance. It can be filled field by field through the interface setters, or copied from another
 * Traveler by a constructor that reads each role's view in turn. It moves between Android
 * components as a Parcelable, and the Parcel constructor must read values in exactly the order
 * writeToParcel writes them. toRequest flattens the passport, resident-card and temporary-address
 * values into a string map, formatting dates through one shared helper.
 */
package com.aa.android.model.international;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AAParcelUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Every role interface is implemented on this one object, so a change made through any returned
 * view shows up in all the other views and in the next parcel write.
 */
public class PassportData implements Traveler, Passport, ResidentCard, EmergencyContact, TemporaryAddress, Parcelable, Cloneable {

    private String travelerId = null;
    private String travelerFullName = null;
    private String travelerFirstName = null;
    /**
     * Kept apart from travelerFullName: nothing here builds the full name from the first and last
     * names, so each is set on its own.
     */
    private String travelerLastName = null;
    private String travelerCountryOfResidenceCountryCode = null;
    private boolean needToVeryDocs = false;
    /**
     * Copied from the source Traveler and carried through the parcel; nothing in this class reads
     * it to decide anything.
     */
    private boolean needResidentCard = false;

    private String passportFirstName = null;
    private String passportMiddleName = null;
    private String passportLastName = null;
    private String passportGender = null;
    private String passportIssuingCountryCode = null;
    private String passportDocumentNumber = null;
    private DateTime passportDateOfBirth = null;
    private DateTime passportExpirationDate = null;
    /**
     * Stored on its own rather than derived, so setPassportExpirationDate leaves this flag
     * unchanged and each must be set separately.
     */
    private boolean isPassportExpired = false;
    private boolean passportSwiped = false;

    private String residentFirstName = null;
    private String residentMiddleName = null;
    private String residentLastName = null;
    private String residentIssuingCountryCode = null;
    private String residentDocumentNumber = null;
    private DateTime residentExpireDate = null;

    private String emergencyContactName = null;
    /**
     * The masked emergency-contact values are only read through their getters. They are neither
     * copied by the Traveler constructor nor written to the parcel, so they are null on any
     * instance rebuilt from a Parcel.
     */
    private String emergencyContactNameMasked = null;
    private String emergencyContactCountryCode = null;
    private String emergencyContactPhoneNumber = null;
    private String emergencyContactPhoneNumberMasked = null;

    /**
     * Written to and read from the parcel, but not copied by the Traveler constructor, which
     * leaves it false on such copies.
     */
    private boolean isSubmittingContactDeclined = false;

    private String temporaryAddressCountryCode = null;
    private String temporaryAddressCity = null;
    private String temporaryAddressProvince = null;
    private String temporaryAddressZipCode = null;
    private String temporaryAddressAddressLine1 = null;

    /* This method copies all properties to new PassportData object.*/
    @Override
    public Object clone() {
        try {
            // Object.clone makes a field-by-field shallow copy. The fields are Strings, booleans
            // and Joda DateTime values, all immutable, so the copy shares no state that either
            // side can change. Because the class implements Cloneable, this call does not throw,
            // and the catch only satisfies the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public PassportData() {
        // empty constructor
    }

    /**
     * Sets only the id and the first and last names; every passport, resident-card, contact and
     * address field keeps its null or false default.
     */
    public PassportData(String travelerId, String travelerFirstName, String travelerLastName) {
        this.travelerId = travelerId;
        this.travelerFirstName = travelerFirstName;
        this.travelerLastName = travelerLastName;
    }

    /**
     * A null argument leaves every passport field as it was. Otherwise each value, the expired
     * flag and the swiped flag included, is copied by reference from the source view.
     */
    private void setPassport(Passport _passport) {
        if (_passport != null) {
            passportFirstName = _passport.getPassportFirstName();
            passportMiddleName = _passport.getPassportMiddleName();
            passportLastName = _passport.getPassportLastName();
            passportGender = _passport.getPassportGender();
            passportIssuingCountryCode = _passport.getPassportIssuingCountryCode();
            passportDocumentNumber = _passport.getPassportDocumentNumber();
            passportDateOfBirth = _passport.getPassportDateOfBirth();
            passportExpirationDate = _passport.getPassportExpirationDate();
            isPassportExpired = _passport.isPassportExpired();
            passportSwiped = _passport.passportSwiped();
        }
    }

    /**
     * Copies the six resident-card values when the source is non-null and leaves them untouched
     * otherwise. The shared DateTime reference is fine because Joda DateTime is immutable.
     */
    private void setResidentCard(ResidentCard _residentCard) {
        if (_residentCard != null) {
            residentFirstName = _residentCard.getResidentFirstName();
            residentMiddleName = _residentCard.getResidentMiddleName();
            residentLastName = _residentCard.getResidentLastName();
            residentIssuingCountryCode = _residentCard.getResidentIssuingCountryCode();
            residentDocumentNumber = _residentCard.getResidentDocumentNumber();
            residentExpireDate = _residentCard.getResidentExpireDate();
        }
    }

    /**
     * The TemporaryAddress getters have generic names such as getCity, which map onto the
     * temporaryAddress-prefixed fields here.
     */
    private void setTemporaryAddress(TemporaryAddress _temporaryAddress) {
        if (_temporaryAddress != null) {
            temporaryAddressCountryCode = _temporaryAddress.getCountryCode();
            temporaryAddressCity = _temporaryAddress.getCity();
            temporaryAddressProvince = _temporaryAddress.getProvince();
            temporaryAddressZipCode = _temporaryAddress.getZipCode();
            temporaryAddressAddressLine1 = _temporaryAddress.getAddressLine1();
        }
    }

    /**
     * Copies the traveler-level identity and flags only; the nested documents are copied by the
     * separate setters that the Traveler constructor calls afterwards.
     */
    private void setTraveler(Traveler _traveler) {
        if (_traveler != null) {
            travelerId = _traveler.getID();
            travelerFullName = _traveler.getFullName();
            travelerFirstName = _traveler.getFirstName();
            travelerLastName = _traveler.getLastName();
            travelerCountryOfResidenceCountryCode = _traveler.getCountryOfResidenceCountryCode();
            // The source's needToVerifyDocs() result is stored in needToVeryDocs, the field that
            // backs this class's own needToVerifyDocs().
            needToVeryDocs = _traveler.needToVerifyDocs();
            needResidentCard = _traveler.needResidentCard();
        }
    }

    @Override
    public String getID() {
        return travelerId;
    }

    @Override
    public String getFirstName() {
        return travelerFirstName;
    }

    @Override
    public String getFullName() {
        return travelerFullName;
    }

    @Override
    public String getLastName() {
        return travelerLastName;
    }

    @Override
    public String getCountryOfResidenceCountryCode() {
        return travelerCountryOfResidenceCountryCode;
    }

    @Override
    public boolean needToVerifyDocs() {
        return needToVeryDocs;
    }

    /**
     * Returns this object rather than a separate passport, so setters called through the result
     * change this instance directly.
     */
    @Override
    public Passport getPassport() {
        return this;
    }

    @Override
    public ResidentCard getResidentCard() {
        return this;
    }

    @Override
    public TemporaryAddress getTemporaryAddress() {
        return this;
    }

    @Override
    public boolean needResidentCard() {
        return needResidentCard;
    }

    @Override
    public void setNeedToVerifyDocs(boolean needToVerifyDocs) {
        needToVeryDocs = needToVerifyDocs;
    }

    @Override
    public void setCountryOfResidenceCountryCode(String countryOfResidenceCountryCode) {
        travelerCountryOfResidenceCountryCode = countryOfResidenceCountryCode;
    }

    @Override
    public String getAddressLine1() {
        return temporaryAddressAddressLine1;
    }

    @Override
    public String getCity() {
        return temporaryAddressCity;
    }

    @Override
    public String getCountryCode() {
        return temporaryAddressCountryCode;
    }

    @Override
    public String getProvince() {
        return temporaryAddressProvince;
    }

    @Override
    public String getZipCode() {
        return temporaryAddressZipCode;
    }

    @Override
    public void setAddressLine1(String addressLine1) {
        temporaryAddressAddressLine1 = addressLine1;
    }

    @Override
    public void setCity(String city) {
        temporaryAddressCity = city;
    }

    @Override
    public void setCountryCode(String countryCode) {
        temporaryAddressCountryCode = countryCode;
    }

    @Override
    public void setProvince(String province) {
        temporaryAddressProvince = province;
    }

    @Override
    public void setZipCode(String zipCode) {
        temporaryAddressZipCode = zipCode;
    }

    @Override
    public String getEmergencyContactCountryCode() {
        return emergencyContactCountryCode;
    }

    @Override
    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    @Override
    public String getEmergencyContactNameMasked() {
        return emergencyContactNameMasked;
    }

    @Override
    public String getEmergencyContactPhoneNumber() {
        return emergencyContactPhoneNumber;
    }

    @Override
    public String getEmergencyContactPhoneNumberMasked() {
        return emergencyContactPhoneNumberMasked;
    }

    @Override
    public void setEmergencyContactCountryCode(String emergencyContactCountryCode) {
        this.emergencyContactCountryCode = emergencyContactCountryCode;
    }

    @Override
    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    @Override
    public void setEmergencyContactPhoneNumber(String emergencyContactPhoneNumber) {
        this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
    }

    @Override
    public String getPassportDateOfBirthFormatted() {
        // Returns null when no birth date is set; otherwise a yyyy-MM-dd string from
        // toSabreMonthDayYear.
        return toSabreMonthDayYear(getPassportDateOfBirth());
    }

    @Override
    public DateTime getPassportDateOfBirth() {
        return passportDateOfBirth;
    }

    @Override
    public String getPassportDocumentNumber() {
        return passportDocumentNumber;
    }

    @Override
    public String getPassportExpirationDateFormatted() {
        return toSabreMonthDayYear(getPassportExpirationDate());
    }

    @Override
    public DateTime getPassportExpirationDate() {
        return passportExpirationDate;
    }

    @Override
    public String getPassportFirstName() {
        return passportFirstName;
    }

    @Override
    public String getPassportGender() {
        return passportGender;
    }

    @Override
    public String getPassportIssuingCountryCode() {
        return passportIssuingCountryCode;
    }

    @Override
    public String getPassportLastName() {
        return passportLastName;
    }

    @Override
    public String getPassportMiddleName() {
        return passportMiddleName;
    }

    @Override
    public boolean isPassportExpired() {
        return isPassportExpired;
    }

    @Override
    public boolean passportSwiped() {
        return passportSwiped;
    }

    @Override
    public void setPassportDateOfBirth(DateTime passportDateOfBirth) {
        this.passportDateOfBirth = passportDateOfBirth;
    }

    @Override
    public void setPassportDocumentNumber(String passportDocumentNumber) {
        this.passportDocumentNumber = passportDocumentNumber;
    }

    @Override
    public void setPassportExpirationDate(DateTime passportExpirationDate) {
        this.passportExpirationDate = passportExpirationDate;
    }

    @Override
    public void setPassportFirstName(String passportFirstName) {
        this.passportFirstName = passportFirstName;
    }

    @Override
    public void setPassportGender(String passportGender) {
        this.passportGender = passportGender;
    }

    @Override
    public void setPassportIssuingCountryCode(String passportIssuingCountryCode) {
        this.passportIssuingCountryCode = passportIssuingCountryCode;
    }

    @Override
    public void setPassportLastName(String passportLastName) {
        this.passportLastName = passportLastName;
    }

    @Override
    public void setPassportMiddleName(String passportMiddleName) {
        this.passportMiddleName = passportMiddleName;
    }

    /**
     * Sets only the flag; it is not checked against passportExpirationDate.
     */
    @Override
    public void setIsPassportExpired(boolean isPassportExpired) {
        this.isPassportExpired = isPassportExpired;
    }

    @Override
    public void setPassportSwiped(boolean passportSwiped) {
        this.passportSwiped = passportSwiped;
    }

    @Override
    public String getResidentDocumentNumber() {
        return residentDocumentNumber;
    }

    @Override
    public String getResidentExpireDateFormatted() {
        // Like the passport date getters, this yields null when residentExpireDate is unset, which
        // toRequest then passes on as a null map value.
        return toSabreMonthDayYear(getResidentExpireDate());
    }

    @Override
    public DateTime getResidentExpireDate() {
        return residentExpireDate;
    }

    @Override
    public String getResidentFirstName() {
        return residentFirstName;
    }

    @Override
    public String getResidentIssuingCountryCode() {
        return residentIssuingCountryCode;
    }

    @Override
    public String getResidentLastName() {
        return residentLastName;
    }

    @Override
    public String getResidentMiddleName() {
        return residentMiddleName;
    }

    @Override
    public boolean isSubmittingContactDeclined() {
        return isSubmittingContactDeclined;
    }

    @Override
    public void setSubmittingContactDeclined(boolean submittingContactDeclined) {
        this.isSubmittingContactDeclined = submittingContactDeclined;
    }

    @Override
    public void setResidentDocumentNumber(String residentDocumentNumber) {
        this.residentDocumentNumber = residentDocumentNumber;
    }

    @Override
    public void setResidentExpireDate(DateTime residentExpireDate) {
        this.residentExpireDate = residentExpireDate;
    }

    @Override
    public void setResidentFirstName(String residentFirstName) {
        this.residentFirstName = residentFirstName;
    }

    @Override
    public void setResidentIssuingCountryCode(String residentIssuingCountryCode) {
        this.residentIssuingCountryCode = residentIssuingCountryCode;
    }

    @Override
    public void setResidentLastName(String residentLastName) {
        this.residentLastName = residentLastName;
    }

    @Override
    public void setResidentMiddleName(String residentMiddleName) {
        this.residentMiddleName = residentMiddleName;
    }

    /**
     * A fixed string key that callers can use to store or look up this object under a single name.
     */
    public static String getExtraKey() {
        return "passport_data_key";
    }

    /**
     * _traveler must be non-null: setTraveler tolerates null, but the following calls to
     * getPassport and the others would throw. The traveler fields are copied first, then each
     * document view is copied through its null-checking setter. Emergency-contact data and the
     * declined flag are not copied.
     */
    public PassportData(Traveler _traveler) {
        setTraveler(_traveler);
        // If _traveler is itself a PassportData, these views are the source object, so every
        // passport, resident-card and address field is copied straight from it.
        setPassport(_traveler.getPassport());
        setResidentCard(_traveler.getResidentCard());
        setTemporaryAddress(_traveler.getTemporaryAddress());
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the rebuilt object.
     */
    private PassportData(Parcel in) {

        travelerId = in.readString();
        travelerFullName = in.readString();
        travelerFirstName = in.readString();
        travelerLastName = in.readString();
        travelerCountryOfResidenceCountryCode = in.readString();
        needToVeryDocs = AAParcelUtils.readBoolean(in);
        needResidentCard = AAParcelUtils.readBoolean(in);

        passportFirstName = in.readString();
        passportMiddleName = in.readString();
        passportLastName = in.readString();
        passportGender = in.readString();
        passportIssuingCountryCode = in.readString();
        passportDocumentNumber = in.readString();
        // AAParcelUtils.readLong yields the DateTime that its writeLong counterpart stored, so the
        // two helpers must stay paired for each date field.
        passportDateOfBirth = AAParcelUtils.readLong(in);
        passportExpirationDate = AAParcelUtils.readLong(in);
        isPassportExpired = AAParcelUtils.readBoolean(in);
        passportSwiped = AAParcelUtils.readBoolean(in);

        residentFirstName = in.readString();
        residentMiddleName = in.readString();
        residentLastName = in.readString();
        residentIssuingCountryCode = in.readString();
        residentDocumentNumber = in.readString();
        residentExpireDate = AAParcelUtils.readLong(in);

        // Only the three unmasked emergency-contact values come through here, matching the three
        // written in writeToParcel.
        emergencyContactName = in.readString();
        emergencyContactCountryCode = in.readString();
        emergencyContactPhoneNumber = in.readString();

        isSubmittingContactDeclined = AAParcelUtils.readBoolean(in);

        temporaryAddressCountryCode = in.readString();
        temporaryAddressCity = in.readString();
        temporaryAddressProvince = in.readString();
        temporaryAddressZipCode = in.readString();
        temporaryAddressAddressLine1 = in.readString();
    }

    /**
     * Writes traveler, passport, resident card, emergency contact, the declined flag and the
     * temporary address, in the order the Parcel constructor reads them. Booleans and dates go
     * through the AAParcelUtils helpers instead of raw Parcel calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(travelerId);
        dest.writeString(travelerFullName);
        dest.writeString(travelerFirstName);
        dest.writeString(travelerLastName);
        dest.writeString(travelerCountryOfResidenceCountryCode);
        AAParcelUtils.writeBoolean(needToVeryDocs, dest);
        AAParcelUtils.writeBoolean(needResidentCard, dest);

        dest.writeString(passportFirstName);
        dest.writeString(passportMiddleName);
        dest.writeString(passportLastName);
        dest.writeString(passportGender);
        dest.writeString(passportIssuingCountryCode);
        dest.writeString(passportDocumentNumber);
        AAParcelUtils.writeLong(passportDateOfBirth, dest);
        AAParcelUtils.writeLong(passportExpirationDate, dest);
        AAParcelUtils.writeBoolean(isPassportExpired, dest);
        AAParcelUtils.writeBoolean(passportSwiped, dest);

        dest.writeString(residentFirstName);
        dest.writeString(residentMiddleName);
        dest.writeString(residentLastName);
        dest.writeString(residentIssuingCountryCode);
        dest.writeString(residentDocumentNumber);
        AAParcelUtils.writeLong(residentExpireDate, dest);

        dest.writeString(emergencyContactName);
        dest.writeString(emergencyContactCountryCode);
        dest.writeString(emergencyContactPhoneNumber);

        AAParcelUtils.writeBoolean(isSubmittingContactDeclined, dest);

        dest.writeString(temporaryAddressCountryCode);
        dest.writeString(temporaryAddressCity);
        dest.writeString(temporaryAddressProvince);
        dest.writeString(temporaryAddressZipCode);
        dest.writeString(temporaryAddressAddressLine1);
    }

    /**
     * The Parcelable machinery calls this to rebuild instances: createFromParcel hands off to the
     * private Parcel constructor, and newArray supplies empty typed arrays.
     */
    public static final Creator<PassportData> CREATOR = new Creator<PassportData>() {
        @Override
        public PassportData createFromParcel(Parcel in) {
            return new PassportData(in);
        }

        @Override
        public PassportData[] newArray(int size) {
            return new PassportData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Nullable
    private static String toSabreMonthDayYear(DateTime date) {
        String retVal = null;
        if (null != date) {
            // A fresh SimpleDateFormat is built on each call because instances of that class are
            // not thread-safe to share. It formats in the JVM's default time zone, so a DateTime
            // near midnight in another zone can render as the neighbouring day.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            retVal = formatter.format(date.toDate());
        }
        return retVal;
    }

    /**
     * Builds a new HashMap on each call, so callers may change the result freely. Traveler
     * identity, emergency contact and the declined flag are not sent; only passport, resident-card
     * and temporary-address values are.
     */
    public Map<String, String> toRequest() {
        Map<String, String> params = new HashMap<>();

        params.put("passportFirstName", passportFirstName);
        // Optional keys such as the middle name are added only when non-empty, while the required
        // name keys are always present even if their value is null.
        if (!Objects.isNullOrEmpty(passportMiddleName)) {
            params.put("passportMiddleName", passportMiddleName);
        }
        params.put("passportLastName", passportLastName);
        // Dates are added only when set, so a missing birth or expiry date omits the key instead
        // of sending a null value.
        if (passportDateOfBirth != null) {
            params.put("dateOfBirth", getPassportDateOfBirthFormatted());
        }
        params.put("passportNumber", passportDocumentNumber);
        if (passportExpirationDate != null) {
            params.put("passportExpDate", getPassportExpirationDateFormatted());
        }

        // rcUpdate is "true" only when a resident document number is present, for example "A123"
        // but not "" or null. Otherwise the key is left out.
        if (!Objects.isNullOrEmpty(residentDocumentNumber)) {
            params.put("rcUpdate", String.valueOf(true));
        }

        // Unlike rcUpdate, the resident-card keys below are always added, so they can carry null
        // values when no card was entered; HashMap accepts null values.
        params.put("rcFirstName", residentFirstName);
        if (!Objects.isNullOrEmpty(residentMiddleName)) {
            params.put("rcMiddleName", residentMiddleName);
        }
        params.put("rcLastName", residentLastName);
        // getResidentExpireDateFormatted returns null when the date is unset, so this key can hold
        // null instead of being left out as the passport dates are.
        params.put("rcExpDate", getResidentExpireDateFormatted());
        params.put("rcDocumentNumber", residentDocumentNumber);
        params.put("rcCountryOfIssue", residentIssuingCountryCode);

        // The temporary-address keys are always sent and can carry null values; the address
        // country code is not included in the request.
        params.put("tempAdrsStreet", temporaryAddressAddressLine1);
        params.put("tempAdrsCity", temporaryAddressCity);
        params.put("tempAdrsState", temporaryAddressProvince);
        params.put("tempAdrsZip", temporaryAddressZipCode);
        return params;
    }

}
