/*
 * Holds contact details taken from a service response: a link and three number strings. parse
 * builds an instance from JSON text whose top-level object must contain a "contactus" object. It
 * first passes that object to AAError.throwErrorIfPresent and only then reads the four fields.
 */
package com.aa.android.model;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoData {
    private String contactUrl;
    private String flightBookingsNum;
    private String contactNum;
    private String mobileAppIssueNum;

    public ContactInfoData() {
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getFlightBookingsNum() {
        return flightBookingsNum;
    }

    public void setFlightBookingsNum(String flightBookingsNum) {
        this.flightBookingsNum = flightBookingsNum;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getMobileAppIssueNum() {
        return mobileAppIssueNum;
    }

    public void setMobileAppIssueNum(String mobileAppIssueNum) {
        this.mobileAppIssueNum = mobileAppIssueNum;
    }

    public static ContactInfoData parse(String result) throws AAError.ErrorMessageException, JSONException {
        ContactInfoData contactInfoData = new ContactInfoData();
        Context context = AALibUtils.get().getContext();
        // Throws JSONException if the text is not JSON or has no "contactus" object.
        JSONObject contactUsRoot = new JSONObject(result)
                .getJSONObject("contactus");
        // This check runs before the field reads, so anything it throws wins over a missing-key
        // JSONException.
        AAError.throwErrorIfPresent(context, contactUsRoot);
        // getString throws when a key is absent, so all four keys are required; for example, a
        // response without "mobileAppIssueNbr" fails the whole parse.
        contactInfoData.setContactUrl(contactUsRoot.getString("contactAALink"));
        contactInfoData.setFlightBookingsNum(contactUsRoot
                .getString("flightBookings"));
        contactInfoData.setContactNum(contactUsRoot
                .getString("contactNumber"));
        contactInfoData.setMobileAppIssueNum(contactUsRoot
                .getString("mobileAppIssueNbr"));
        return contactInfoData;

    }
}
