/*
 * Holds a traveler's passport, holder, resident card, temporary address and emergency contact
 * values, normalizes them as they are set, and turns selected ones into URL-encoded name=value
 * pairs. Instances move between components as a Parcelable: the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two lists must change together. Setters trim
 * their input and cut country and state codes to two upper-case letters. Boolean flags decide
 * which groups toRequest emits after the name pairs from getNameForSubmit, and every pair ends
 * with '&' so more pairs can be appended directly after it.
 */
package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PassportData
        implements Parcelable, Cloneable{

    /**
     * Parcelled by ordinal, so ARC is 0, PRC is 1 and NONE is 2; reordering the constants changes
     * what the Parcel constructor reads back.
     */
    public enum ResidentCardType {
        ARC, PRC, NONE
    }

    //Residency Card
    private ResidentCardType residentCardType = ResidentCardType.NONE;
    private String residentFirstName;
    private String residentMiddleName;
    private String residentLastName;
    private String residentDocumentNumber;
    private String residentExpireDate;
    private String residentNationality;
    //Holder
    private String holderFirstName;
    private String holderMiddleName;
    private String holderLastName;
    private String holderDateOfBirth;
    private String holderGender;
    //Passport
    private String passportNumber;
    private String expirationDate;
    private String passportNationality;
    // Others
    private String countryOfResidence;
    private String temporaryAddressLine1;
    private String temporaryCity;
    private String temporaryState;
    private String temporaryZipcode;
    // Emergency Contact
    private String contactName;
    private String contactPhoneNumber;
    private String contactCountryCode;

    //Flags
    private boolean contactDeclined;
    /**
     * Flags default to false; residentCardUpdate and temporaryAddressUpdate gate whole groups in
     * toRequest, while passportExpired and passportUpdate are only stored and parcelled in this
     * class.
     */
    private boolean residentCardUpdate;
    private boolean passportExpired;
    private boolean temporaryAddressUpdate;
    private boolean passportUpdate;

    //region Creator
    public static final Parcelable.Creator<PassportData> CREATOR = new PassportDataCreator();

    /**
     * Restores an instance from a Parcel written by writeToParcel. Parcel values carry no names,
     * so the reads must mirror the write order exactly; a single shift would move every later
     * value into the wrong field.
     */
    PassportData(Parcel in) {
        holderFirstName = in.readString();
        holderMiddleName = in.readString();
        holderLastName = in.readString();
        holderGender = in.readString();
        holderDateOfBirth = in.readString();
        passportNumber = in.readString();
        expirationDate = in.readString();
        passportNationality = in.readString();
        countryOfResidence = in.readString();
        temporaryAddressLine1 = in.readString();
        temporaryCity = in.readString();
        temporaryState = in.readString();
        temporaryZipcode = in.readString();
        contactName = in.readString();
        contactPhoneNumber = in.readString();
        contactCountryCode = in.readString();

        // Booleans travel as ints, and only 1 reads back as true.
        contactDeclined = in.readInt() == 1;
        residentCardUpdate = in.readInt() == 1;
        passportExpired = in.readInt() == 1;
        temporaryAddressUpdate = in.readInt() == 1;
        passportUpdate = in.readInt() == 1;
        residentFirstName = in.readString();
        residentMiddleName = in.readString();
        residentLastName = in.readString();
        residentDocumentNumber = in.readString();
        residentExpireDate = in.readString();
        residentNationality = in.readString();

        // Maps the ordinal written last back to a constant; any value other than 0 or 1 falls back
        // to NONE, which is also what NONE's own ordinal 2 gives.
        int typeOrdinal = in.readInt();
        if (typeOrdinal == 0) {
            residentCardType = ResidentCardType.ARC;
        } else if (typeOrdinal == 1) {
            residentCardType = ResidentCardType.PRC;
        } else {
            residentCardType = ResidentCardType.NONE;
        }
    }
    //endregion Creator

    //region setters and getters



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads: sixteen strings, five flags as 1 or 0,
        // six resident strings, then the card type ordinal.
        dest.writeString(holderFirstName);
        dest.writeString(holderMiddleName);
        dest.writeString(holderLastName);
        dest.writeString(holderGender);
        dest.writeString(holderDateOfBirth);
        dest.writeString(passportNumber);
        dest.writeString(expirationDate);
        dest.writeString(passportNationality);
        dest.writeString(countryOfResidence);
        dest.writeString(temporaryAddressLine1);
        dest.writeString(temporaryCity);
        dest.writeString(temporaryState);
        dest.writeString(temporaryZipcode);
        dest.writeString(contactName);
        dest.writeString(contactPhoneNumber);
        dest.writeString(contactCountryCode);

        dest.writeInt(contactDeclined ? 1 : 0);
        dest.writeInt(residentCardUpdate ? 1 : 0);
        dest.writeInt(passportExpired ? 1 : 0);
        dest.writeInt(temporaryAddressUpdate ? 1 : 0);
        dest.writeInt(passportUpdate ? 1 : 0);
        dest.writeString(residentFirstName);
        dest.writeString(residentMiddleName);
        dest.writeString(residentLastName);
        dest.writeString(residentDocumentNumber);
        dest.writeString(residentExpireDate);
        dest.writeString(residentNationality);

        // residentCardType must be non-null here, since ordinal() is called on it; the field
        // starts as NONE, and setResidentCardType(ResidentCardType) stores whatever it is given.
        dest.writeInt(residentCardType.ordinal());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public PassportData() {
    }

    /**
     * Splits on the first two '-' characters and returns the parts joined as day, year, month with
     * no separator, e.g. "04-15-2030" gives "15" + "2030" + "04" = "15203004". With fewer than two
     * '-' characters, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public String monthDayYear(String dateString) {
        int index = 0;
        int index2 = dateString.indexOf('-', index);
        String month = dateString.substring(index, index2);
        index = index2 + 1;
        index2 = dateString.indexOf('-', index);
        String day = dateString.substring(index, index2);
        index = index2 + 1;
        String year = dateString.substring(index);
        return (day+""+year+""+month);
    }

    public ResidentCardType getResidentCardType() {
        return residentCardType;
    }
    public void setResidentCardType(ResidentCardType type) {
        residentCardType = type;
    }
    public void setResidentCardType(String typeString) {
        // valueOf needs an exact constant name such as "PRC"; any other text throws
        // IllegalArgumentException and null throws NullPointerException.
        residentCardType = ResidentCardType.valueOf(typeString);
    }
    public String getResidentDocumentNumber() {
        return residentDocumentNumber;
    }
    /**
     * Like most string setters here, trims its argument without a null check, so passing null
     * throws NullPointerException.
     */
    public void setResidentDocumentNumber(String residentDocumentNumber) {
        this.residentDocumentNumber = residentDocumentNumber.trim();
    }
    public String getResidentExpireDate() {
        return residentExpireDate;
    }
    public void setResidentExpireDate(String Date) {
        this.residentExpireDate  = Date.trim();
    }
    public String getHolderFirstName() {
        return holderFirstName;
    }
    public void setHolderFirstName(String holderFirstName) {
        this.holderFirstName = holderFirstName.trim();
    }
    public String getHolderMiddleName() {
        return holderMiddleName;
    }
    public void setHolderMiddleName(String middleName) {
        this.holderMiddleName = middleName.trim();
    }
    public String getHolderLastName() {
        return holderLastName;
    }
    public void setHolderLastName(String holderLastName) {
        this.holderLastName = holderLastName.trim();
    }
    public String getHolderGender() {
        return holderGender;
    }
    /**
     * Null leaves the previous value in place. Input longer than one character is trimmed and cut
     * to its first character, e.g. " female" becomes "f" and then "F". A single character is only
     * upper-cased.
     */
    public void setHolderGender(String gender) {
        if (gender!=null){
            if (gender.length()>1){
                gender = gender.trim().substring(0, 1);
            }
            this.holderGender = gender.toUpperCase();
        }
    }
    public String getHolderDateOfBirth() {
        return holderDateOfBirth;
    }
    public void setHolderDateOfBirth(String holderDateOfBirth) {
        this.holderDateOfBirth = holderDateOfBirth.trim();
    }
    public String getDocumentNumber() {
        return passportNumber;
    }
    /**
     * Writes the same field as setPassportNumber, so getDocumentNumber and getPassportNumber read
     * the same value.
     */
    public void setDocumentNumber(String passportNumber) {
        this.passportNumber = passportNumber.trim();
    }
    public String getExpirationDate(){
        return expirationDate;
    }
    public void setExpirationDate(String expirationDate){
        expirationDate = expirationDate.trim();
        this.expirationDate = expirationDate;
    }
    public String getPassportNationality() {
        return passportNationality;
    }

    public void setPassportNationality(String passportNationality) {
        // Null, or the text "null" in any case, stores an empty string. Input over two characters
        // is trimmed and then cut to two, e.g. " us " becomes "US". Math.min covers a trim that
        // leaves fewer than two, as " u " gives "U". Input of two or fewer characters is only
        // upper-cased, not trimmed.
        if ((passportNationality != null) && !passportNationality.equalsIgnoreCase("null")) {
            int max = 2;
            if (passportNationality.length() > max) {
                passportNationality = passportNationality.trim();
                passportNationality = passportNationality.substring(0, Math.min(max, passportNationality.length()));
            }
            this.passportNationality = passportNationality.toUpperCase();
        }else{
            this.passportNationality = "";
        }
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }


    public void setCountryOfResidence(String countryOfResidence) {
        // Same normalization as setPassportNationality: null or "null" becomes empty, and longer
        // input is trimmed, cut to two characters and upper-cased.
        if ((countryOfResidence != null) && !countryOfResidence.equalsIgnoreCase("null")) {
            int max = 2;
            if (countryOfResidence.length() > max) {
                countryOfResidence = countryOfResidence.trim();
                countryOfResidence = countryOfResidence.substring(0, Math.min(max, countryOfResidence.length()));
            }
            this.countryOfResidence = countryOfResidence.toUpperCase();
        }else{
            this.countryOfResidence = "";
        }
    }
    public String getTemporaryAddressLine1() {
        return temporaryAddressLine1;
    }
    public void setTemporaryAddressLine1(String temorayAddressLine1) {
        this.temporaryAddressLine1 = temorayAddressLine1.trim();
    }
    public String getTemporaryCity() {
        return temporaryCity;
    }
    public void setTemporaryCity(String temporaryCity) {
        this.temporaryCity = temporaryCity.trim();
    }
    public String getTemporaryState() {
        return temporaryState;
    }
    public void setTemporaryState(String temporaryState) {
        // Same two-letter normalization as the country setters; toRequest then encodes the result
        // as tempAdrsState.
        if ((temporaryState != null) && !temporaryState.equalsIgnoreCase("null")) {
            int max = 2;
            if (temporaryState.length() > max) {
                temporaryState = temporaryState.trim();
                temporaryState = temporaryState.substring(0, Math.min(max, temporaryState.length()));
            }
            this.temporaryState = temporaryState.toUpperCase();
        }else{
            this.temporaryState = "";
        }
    }
    public String getTemporaryZipcode() {
        return temporaryZipcode;
    }
    public void setTemporaryZipcode(String temporaryZipcode) {
        this.temporaryZipcode = temporaryZipcode.trim();
    }
    public String getContactName() {
        return contactName;
    }
    public void setContactName(String emergencyContactName) {
        this.contactName = emergencyContactName.trim();
    }
    /**
     * Returns the same field as getContactName; PassportUpdater reads the emergency contact name
     * through this accessor.
     */
    public String getEmergencyContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }
    public void setContactPhoneNumber(String emergencyContactPhoneNumber) {
        this.contactPhoneNumber = emergencyContactPhoneNumber.trim();
    }
    public String getContactCountryCode() {
        return contactCountryCode;
    }
    public void setContactCountryCode(String emergencyContactCountryCode) {
        // Null is ignored and keeps the earlier code; any other value is trimmed.
        if (emergencyContactCountryCode!=null){
            this.contactCountryCode =emergencyContactCountryCode.trim();
        }
    }

    public boolean isContactDeclined() {
        return contactDeclined;
    }
    public void setContactDeclined(boolean emergencyContactDeclined) {
        this.contactDeclined = emergencyContactDeclined;
    }

    public boolean isResidentCardUpdate() {
        return residentCardUpdate;
    }
    public void setResidentCardUpdate(boolean residentCardUpdate) {
        this.residentCardUpdate = residentCardUpdate;
    }
    public boolean isTemporaryAddressUpdate() {
        return temporaryAddressUpdate;
    }
    public void setTemporaryAddressUpdate(boolean temporaryAddressUpdate) {
        this.temporaryAddressUpdate = temporaryAddressUpdate;
    }
    public boolean isPassportExpired() {
        return passportExpired;
    }
    public void setPassportExpired(boolean passportExpired) {
        this.passportExpired = passportExpired;
    }
    public boolean isPassportUpdate() {
        return passportUpdate;
    }
    public void setPassportUpdate(boolean passportUpdate) {
        this.passportUpdate = passportUpdate;
    }
    public String getPassportNumber() {
        return passportNumber;
    }
    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber.trim();
    }
    public String getResidentFirstName() {
        return residentFirstName;
    }
    public void setResidentFirstName(String firstName) {
        this.residentFirstName = firstName.trim();
    }
    public String getResidentMiddleName() {
        return residentMiddleName;
    }
    public void setResidentMiddleName(String middleName) {
        this.residentMiddleName = middleName.trim();
    }
    public String getResidentLastName() {
        return residentLastName;
    }
    public void setResidentLastName(String lastName) {
        this.residentLastName = lastName.trim();
    }
    public String getResidentNationality() {
        return residentNationality;
    }
    public void setResidentNationality(String residentNationality) {
        this.residentNationality = residentNationality.trim();
    }

    /**
     * Emits the first name, optional middle name and last name pairs, each ending in '&'. The
     * middle name is left out when null or empty. A null first or last name becomes the text
     * "null", because encodeValue returns null and string concatenation prints it, e.g.
     * "passportFirstName=null".
     */
    public String getNameForSubmit(){
        StringBuilder sb = new StringBuilder();
        sb.append("passportFirstName=" + encodeValue(holderFirstName));
        sb.append('&');
        if (holderMiddleName!=null&&holderMiddleName.length()>=1){
            sb.append("passportMiddleName=" + encodeValue(holderMiddleName));
            sb.append('&');
        }
        sb.append("passportLastName=" + encodeValue(holderLastName));
        sb.append('&');
        return sb.toString();
    }
    //endregion


    /**
     * Builds the passport, resident card and temporary address fields
     * as name/value pairs, each followed by '&'.
     */
    public String toRequest()
    {
        StringBuilder requestData = new StringBuilder();
        requestData.append(getNameForSubmit());
        // Date of birth and expiration date are optional and skipped when null or empty, while the
        // passport number pair is always written.
        if (holderDateOfBirth!=null && holderDateOfBirth.length()>0){
            requestData.append("dateOfBirth=" + encodeValue(holderDateOfBirth));
            requestData.append('&');
        }

        requestData.append("passportNumber=" + encodeValue(passportNumber));
        requestData.append('&');

        if (expirationDate!=null && expirationDate.length()>0){
            requestData.append("passportExpDate=" + encodeValue(expirationDate));
            requestData.append('&');
        }

        // Resident card pairs go out only when residentCardUpdate is set. residentCardType is
        // written by its constant name without encoding, e.g. residentCardType=PRC.
        if (residentCardUpdate){
            requestData.append("rcUpdate=true");
            requestData.append("&");
            requestData.append("rcFirstName=" + encodeValue(residentFirstName));
            requestData.append("&");
            if (residentMiddleName!=null&&residentMiddleName.length()>=1){
                requestData.append("rcMiddleName=" + encodeValue(residentMiddleName));
                requestData.append("&");
            }
            requestData.append("rcLastName=" + encodeValue(residentLastName));
            requestData.append("&");
            requestData.append("rcExpDate="+encodeValue(residentExpireDate));
            requestData.append("&");
            requestData.append("rcDocumentNumber="+encodeValue(residentDocumentNumber));
            requestData.append("&");
            requestData.append("rcCountryOfIssue="+encodeValue(residentNationality));
            requestData.append("&");
            requestData.append("residentCardType="+residentCardType);
            requestData.append("&");
        }
        // Temporary address pairs follow the same pattern, sent only under temporaryAddressUpdate
        // and each value encoded.
        if (temporaryAddressUpdate){
            requestData.append("tempAdrsUpdate=true");
            requestData.append("&");
            requestData.append("tempAdrsStreet=" + encodeValue(temporaryAddressLine1));
            requestData.append("&");
            requestData.append("tempAdrsCity=" + encodeValue(temporaryCity));
            requestData.append("&");
            requestData.append("tempAdrsState="+encodeValue(temporaryState));
            requestData.append("&");
            requestData.append("tempAdrsZip="+encodeValue(temporaryZipcode));
            requestData.append("&");
        }

        String validateReq = requestData.toString();
        if (validateReq.endsWith("&")){
            validateReq.substring(0,validateReq.length()-1);
        }
        return requestData.toString();
    }

    /**
     * Form-encodes a value as UTF-8, e.g. a space becomes '+' and '&' becomes "%26", so values
     * cannot break the pair separators. Null returns null. Java requires every platform to support
     * UTF-8, so the branch that returns the raw value is not expected to run.
     */
    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException cnse) {
            // Do nothing - just return null
        }
        return clone;
    }
}
