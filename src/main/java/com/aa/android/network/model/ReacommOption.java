/*
 * Describes one reaccommodation choice: a title, two messages and the flight segments it covers.
 * parse builds it from a JSON object and hands each flight to Segment.parse, while the Parcelable
 * methods carry it between components.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ReacommOption implements Parcelable {
    private String mTitle;
    private String mContactMessage;
    private String mFlightStatusMessage;
    private List<Segment> mSegments;

    public static final Parcelable.Creator<ReacommOption> CREATOR = new Parcelable.Creator<ReacommOption>() {
        public ReacommOption createFromParcel(Parcel in) {
            return new ReacommOption(in);
        }

        public ReacommOption[] newArray(int size) {
            return new ReacommOption[size];
        }
    };

    public ReacommOption() {

    }

    public ReacommOption(String title, String contactMessage, String flightStatusMessage, List<Segment> segments) {
        this.mTitle = title;
        this.mContactMessage = contactMessage;
        this.mFlightStatusMessage = flightStatusMessage;
        this.mSegments = segments;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContactMessage() {
        return mContactMessage;
    }

    public String getFlightStatusMessage() {
        return mFlightStatusMessage;
    }

    public List<Segment> getSegments() {
        return mSegments;
    }

    public ReacommOption(Parcel in) {
        // The read order (contact message, flight status message, title, segments) differs from
        // field order but must match writeToParcel.
        mContactMessage = in.readString();
        mFlightStatusMessage = in.readString();
        mTitle = in.readString();
        // A fresh list is always made here, so a restored option never has null segments, only
        // possibly empty ones.
        mSegments = new ArrayList<>();
        in.readTypedList(mSegments, Segment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactMessage);
        dest.writeString(mFlightStatusMessage);
        dest.writeString(mTitle);
        dest.writeTypedList(mSegments);
    }

    public static ReacommOption parse(String json) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        // title, contactMessage and flightStatusMessage are required strings; a missing key makes
        // get return null and the call throws.
        String title = jsonObject.get("title").getAsString();
        String contactMessage = jsonObject.get("contactMessage").getAsString();
        String flightStatusMessage = jsonObject.get("flightStatusMessage").getAsString();
        List<Segment> segments = new ArrayList<>();
        JsonArray segmentsArray = jsonObject.getAsJsonArray("reaccomFlights");
        // reaccomFlights is optional, and when it is absent the option gets an empty segment list.
        // Each element is turned back into JSON text because Segment.parse takes a string, not a
        // JsonObject.
        if (segmentsArray != null) {
            for (int i = 0; i < segmentsArray.size(); i++) {
                segments.add(Segment.parse(segmentsArray.get(i).getAsJsonObject().toString()));
            }
        }
        return new ReacommOption(title, contactMessage, flightStatusMessage, segments);
    }
}
