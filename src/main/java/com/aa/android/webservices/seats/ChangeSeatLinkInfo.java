/*
 * Holds the change-seat link, its title and its message text, read from one JSON object. It
 * travels between Android components as a Parcelable: parse builds it from JSON, and CREATOR
 * rebuilds it from a Parcel through the package-private constructor.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all the information for the mobile change seat URL (endpoint and user friendly description)
 */
public class ChangeSeatLinkInfo implements Parcelable {
    private String mChangeSeatMobileLink;
    private String mChangeSeatMessageTitle;
    private String mChangeSeatMessage;

    /**
     * All three keys are required, because getString throws JSONException when "url", "title" or
     * "text" is missing, so no partly filled instance is ever built.
     */
    public static ChangeSeatLinkInfo parse(JSONObject changeSeatInfoJson) throws JSONException {
        String changeSeatMobileLink = changeSeatInfoJson.getString("url");
        String changeSeatMessageTitle = changeSeatInfoJson.getString("title");
        String changeSeatMessage = changeSeatInfoJson.getString("text");

        return new ChangeSeatLinkInfo(changeSeatMobileLink, changeSeatMessageTitle, changeSeatMessage);
    }

    private ChangeSeatLinkInfo(String changeSeatMobileLink, String changeSeatMessageTitle, String changeSeatMessage) {
        mChangeSeatMobileLink = changeSeatMobileLink;
        mChangeSeatMessageTitle = changeSeatMessageTitle;
        mChangeSeatMessage = changeSeatMessage;
    }


    /**
     * Reads link, title and message in the same order writeToParcel writes them; changing one
     * order without the other silently swaps fields.
     */
    ChangeSeatLinkInfo(Parcel in) {
        mChangeSeatMobileLink = in.readString();
        mChangeSeatMessageTitle = in.readString();
        mChangeSeatMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mChangeSeatMobileLink);
        dest.writeString(mChangeSeatMessageTitle);
        dest.writeString(mChangeSeatMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Called by the Android framework to restore instances from a Parcel; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ChangeSeatLinkInfo> CREATOR = new Parcelable.Creator<ChangeSeatLinkInfo>() {
        public ChangeSeatLinkInfo createFromParcel(Parcel in) {
            return new ChangeSeatLinkInfo(in);
        }

        public ChangeSeatLinkInfo[] newArray(int size) {
            return new ChangeSeatLinkInfo[size];
        }
    };

    /**
     * Gets the mobile URL to change a seat
     * @return the change seat mobile URL
     */
    public String getChangeSeatMobileLink() {
        return mChangeSeatMobileLink;
    }

    /**
     * Gets the message title
     * @return the message title
     */
    public String getChangeSeatMessageTitle() {
        return mChangeSeatMessageTitle;
    }

    /**
     * Gets the change seat message
     * @return the message
     */
    public String getChangeSeatMessage() {
        return mChangeSeatMessage;
    }
}
