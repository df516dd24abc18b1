/*
 * Assembles an update request for one traveler as name=value pairs joined by '&'. Identifying
 * fields and names come first. After them comes either a single infant flag or the update groups
 * selected by the boolean flags, ending with the pairs from the held PassportData's toRequest.
 * Whenever travelingWithInfant is false, passportData must be set before toRequest is called,
 * because that branch always reads it.
 */
package com.aa.android.webservices;

import com.aa.android.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PassportUpdater {
    private static final String TAG = PassportUpdater.class.getSimpleName();

    private String travelerId;

    private String pnrFirstName;

    private String pnrMiddleName;

    private String pnrLastName;

    private String recordLocator;

    /**
     * When true, toRequest stops after the names with infantCheck=true and ignores every other
     * flag and passportData.
     */
    private boolean travelingWithInfant;

    private boolean countryOfResidenceUpdate;

    private boolean emergencyContactUpdate;

    private boolean passportUpdate;

    private boolean residentCardUpdate;

    private boolean verifyPassport;

    /**
     * Supplies the country of residence, emergency contact and passport values; only the
     * non-infant branch of toRequest reads it.
     */
    private PassportData passportData;

    public String getPnrFirstName() {
        return pnrFirstName;
    }

    public void setPnrFirstName(String firstName) {
        this.pnrFirstName = firstName;
    }

    public String getPnrMiddleName() {
        return pnrMiddleName;
    }

    public void setPnrMiddleName(String middleName) {
        this.pnrMiddleName = middleName;
    }

    public String getPnrLastName() {
        return pnrLastName;
    }

    public void setPnrLastName(String lastName) {
        this.pnrLastName = lastName;
    }

    public boolean isEmergencyContactUpdate() {
        return emergencyContactUpdate;
    }

    public void setEmergencyContactUpdate(boolean emergencyContactUpdate) {
        this.emergencyContactUpdate = emergencyContactUpdate;
    }

    public boolean isCountryOfResidenceUpdate() {
        return countryOfResidenceUpdate;
    }

    public void setCountryOfResidenceUpdate(boolean countryOfResidenceUpdate) {
        this.countryOfResidenceUpdate = countryOfResidenceUpdate;
    }

    public PassportData getPassportData() {
        return passportData;
    }

    public void setPassportData(PassportData passportData) {
        this.passportData = passportData;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public boolean isTravelingWithInfant() {
        return travelingWithInfant;
    }

    public void setTravelingWithInfant(boolean travelingWithInfant) {
        this.travelingWithInfant = travelingWithInfant;
    }

    public boolean isPassportUpdate(){
        return passportUpdate;
    }
    public void setPassportUpdate(boolean passportUpdate){
        this.passportUpdate = passportUpdate;
    }

    public boolean isResidentCardUpdate(){
        return residentCardUpdate;
    }
    public void setResidentCardUpdate(boolean residentCardUpdate){
        this.residentCardUpdate = residentCardUpdate;
    }

    public boolean isVerifyPassport(){
        return verifyPassport;
    }
    public void setVerifyPassport(boolean verifyPassport){
        this.verifyPassport = verifyPassport;
    }
    /**
     * Builds the traveler, emergency contact, country of residence and
     * passport fields as '&'-separated name/value pairs.
     */
    public String toRequest()
    {
        StringBuilder requestData = new StringBuilder();
        // travelerId and recordLocator are appended as they are, without encoding, and print as
        // "null" when unset.
        requestData.append("travelerId=" + travelerId);
        requestData.append("&");
        requestData.append("recordLocator=" + recordLocator);
        requestData.append("&");
        // encode turns null into the text "null" before encoding, so a missing first or last name
        // is sent as firstName=null or lastName=null.
        requestData.append("firstName=");
        requestData.append(encode(pnrFirstName));
        requestData.append("&");
        // The middle name is left out only when it is null; an empty string still produces
        // "middleName=" with no value.
        if (pnrMiddleName!=null){
            requestData.append("middleName=");
            requestData.append(encode(pnrMiddleName));
            requestData.append("&");
        }
        requestData.append("lastName=");
        requestData.append(encode(pnrLastName));
        requestData.append("&");
        if (travelingWithInfant)
        {
            // No '&' follows this pair, so it is the last one in the request.
            requestData.append("infantCheck=true");
        }
        else
        {

            if (countryOfResidenceUpdate){

                requestData.append("corUpdate=true");
                requestData.append("&");
                // The country of residence is appended without encoding.
                requestData.append("countryOfResidence=" + passportData.getCountryOfResidence());
                requestData.append("&");
            }
            if (emergencyContactUpdate){
                requestData.append("ecUpdate=true");
                requestData.append("&");
                // When the contact is declined, only ecUpdate and ecDeclined=true are sent, and
                // the name, phone number and country code are skipped.
                boolean emergencyContactDeclined = passportData.isContactDeclined();
                requestData.append("ecDeclined="+emergencyContactDeclined);
                requestData.append("&");
                if (!emergencyContactDeclined){
                    requestData.append("ecName=" + encode(passportData.getEmergencyContactName()));
                    requestData.append('&');
                    // The phone number and country code go out unencoded; only the name passes
                    // through encode.
                    requestData.append("ecPhoneNumber=" + passportData.getContactPhoneNumber());
                    requestData.append('&');
                    requestData.append("ecPhoneCountryCode=" + passportData.getContactCountryCode());
                    requestData.append('&');
                }
            }
            // Passport Information if it has been updated.
            if(passportUpdate){
                // passportUpdate is always sent, as true or false, but the country of issue is
                // sent only with true.
                requestData.append("passportUpdate=true");
                requestData.append('&');
                requestData.append("passportCountryOfIssue=" + passportData.getPassportNationality());
                requestData.append("&");
            }else{
                requestData.append("passportUpdate=false");
                requestData.append('&');
            }

            // Adds the holder names, passport number and optional dates, plus resident card and
            // temporary address pairs when their flags are set in passportData, each ending in
            // '&'.
            requestData.append(passportData.toRequest());
            // Logs the full request text, including passport values, at debug level.
            Logger.debug(TAG, "request: "+ requestData.toString());
        }

        return requestData.toString();
    }

    /**
     * String.valueOf turns null into "null", so unlike PassportData's encodeValue this never
     * returns null. If UTF-8 is unavailable, the text is returned unencoded.
     */
    private static String encode(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
