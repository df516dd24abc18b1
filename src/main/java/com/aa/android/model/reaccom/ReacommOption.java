/*
 * Holds one reaccommodation choice: a title, two message strings and the list of flight segments
 * it offers. Instances come from parse, which reads a JSON response string, or from a Parcel. The
 * getters return the stored fields and the list itself.
 */
package com.aa.android.model.reaccom;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.model.Segment;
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

    public ReacommOption(){

    }

    public ReacommOption(String title, String contactMessage, String flightStatusMessage, List<Segment> segments){
        mTitle = title;
        mContactMessage = contactMessage;
        mFlightStatusMessage = flightStatusMessage;
        mSegments = segments;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is contact message, flight status message, title, then segments, which
        // differs from the constructor's argument order. The Parcel constructor reads in this same
        // order and must be changed along with it.
        dest.writeString(this.mContactMessage);
        dest.writeString(this.mFlightStatusMessage);
        dest.writeString(this.mTitle);
        dest.writeTypedList(mSegments);
    }

    public ReacommOption(Parcel in) {
        this.mContactMessage = in.readString();
        this.mFlightStatusMessage = in.readString();
        this.mTitle = in.readString();
        // readTypedList fills an existing list, so a fresh ArrayList is created first; segments
        // are rebuilt through Segment.CREATOR.
        this.mSegments = new ArrayList<>();
        in.readTypedList(this.mSegments, Segment.CREATOR);
    }

    public static final Creator<ReacommOption> CREATOR = new Creator<ReacommOption>() {
        public ReacommOption createFromParcel(Parcel source) {
            return new ReacommOption(source);
        }

        public ReacommOption[] newArray(int size) {
            return new ReacommOption[size];
        }
    };

    /**
     * title, contactMessage and flightStatusMessage are required: Gson's JsonObject.get returns
     * null for a missing key, so getAsString then throws NullPointerException. A missing
     * reaccomFlights array instead yields an empty segment list.
     */
    public static ReacommOption parse(String response) {

        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(response).getAsJsonObject();

        String title = json.get("title").getAsString();
        String contactMessage = json.get("contactMessage").getAsString();
        String flightStatusMessage = json.get("flightStatusMessage").getAsString();

        List<Segment> segmentList = new ArrayList<>();
        JsonArray segmentJsonArray = json.getAsJsonArray("reaccomFlights");
        if (segmentJsonArray != null) {
            for (int index = 0; index < segmentJsonArray.size(); index++) {
                // Each flight object is turned back into JSON text because Segment.Companion.parse
                // takes a string. An element that is not an object makes getAsJsonObject throw
                // IllegalStateException.
                JsonObject segmentJsonObject = segmentJsonArray.get(index).getAsJsonObject();
                Segment segment = Segment.Companion.parse(segmentJsonObject.toString());
                segmentList.add(segment);
            }
        }

        ReacommOption reacommOption = new ReacommOption(title, contactMessage, flightStatusMessage, segmentList);

        return reacommOption;
    }
}
