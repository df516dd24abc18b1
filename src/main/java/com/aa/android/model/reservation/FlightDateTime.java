/*
 * Holds the estimated and scheduled date, time and timestamp strings of a flight, built from JSON
 * by parse. parse fills each field through its setter, and any field whose key is missing or JSON
 * null stays null, so callers of the getters must handle null. toString prints the dates and times
 * but not the two timestamps.
 */
package com.aa.android.model.reservation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents scheduled and estimated date and time of a flight.
 */
public class FlightDateTime {
    /**
     * Estimated date.
     */
    private String estimatedDate;
    /**
     * Estimated time.
     */
    private String estimatedTime;
    /**
     * Scheduled date.
     */
    private String scheduledDate;
    /**
     * Scheduled time.
     */
    private String scheduledTime;
    /**
     * Estimated timestamp.
     */
    private String estimatedTimestamp;
    /**
     * Scheduled timestamp.
     */
    private String scheduledTimestamp;

    /**
     * Parses the flight date and time in the given json object into a
     * FlightDateTime.
     */
    public static FlightDateTime parse(JSONObject json) throws JSONException {

        // Start from an empty instance; every field is null until a present value is copied in
        // below.
        FlightDateTime flightDateTime = new FlightDateTime();

        // isNull is true both when the key is absent and when it holds JSON null, so a missing
        // block is skipped instead of throwing; a present value that is not an object makes
        // getJSONObject throw JSONException to the caller.
        if (!json.isNull("estimatedDateTimes")) {
            JSONObject estimatedDateTimes = json.getJSONObject("estimatedDateTimes");
            // Each inner key is checked on its own, so for {"date":"d","time":null} only
            // estimatedDate is set while estimatedTime and estimatedTimestamp stay null.
            if (!estimatedDateTimes.isNull("date")) {
                flightDateTime.setEstimatedDate(estimatedDateTimes.getString("date"));
            }
            if (!estimatedDateTimes.isNull("time")) {
                flightDateTime.setEstimatedTime(estimatedDateTimes.getString("time"));
            }
            if (!estimatedDateTimes.isNull("timestamp")) {
                flightDateTime.setEstimatedTimestamp(estimatedDateTimes.getString("timestamp"));
            }
        }
        // Same pattern as the estimated block; the two blocks are independent, so either may be
        // filled without the other.
        if (!json.isNull("scheduledDateTimes")) {
            JSONObject scheduledDateTime = json.getJSONObject("scheduledDateTimes");
            if (!scheduledDateTime.isNull("date")) {
                flightDateTime.setScheduledDate(scheduledDateTime.getString("date"));
            }
            if (!scheduledDateTime.isNull("time")) {
                flightDateTime.setScheduledTime(scheduledDateTime.getString("time"));
            }
            if (!scheduledDateTime.isNull("timestamp")) {
                flightDateTime.setScheduledTimestamp(scheduledDateTime.getString("timestamp"));
            }
        }

        return flightDateTime;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public void setEstimatedDate(String estDate) {
        this.estimatedDate = estDate;
    }

    public void setEstimatedTime(String estTime) {
        this.estimatedTime = estTime;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Returns the string read from the estimated block's timestamp key, or null if that key was
     * absent or null.
     */
    public String getEstimatedIimestamp() {
        return estimatedTimestamp;
    }

    public void setEstimatedTimestamp(String estimatedTimestamp) {
        this.estimatedTimestamp = estimatedTimestamp;
    }

    public void setScheduledTimestamp(String scheduledTimestamp) {
        this.scheduledTimestamp = scheduledTimestamp;
    }

    public String getScheduledTimestamp() {
        return this.scheduledTimestamp;
    }

    @Override
    public String toString() {
        // Only the four date and time fields appear; the timestamps are left out of this text.
        return "FlightDateTime{" +
                "estimatedDate='" + estimatedDate + '\'' +
                ", estimatedTime='" + estimatedTime + '\'' +
                ", scheduledDate='" + scheduledDate + '\'' +
                ", scheduledTime='" + scheduledTime + '\'' +
                '}';
    }
}
