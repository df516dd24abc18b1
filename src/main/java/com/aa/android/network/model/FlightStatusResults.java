package com.aa.android.network.model;

import com.aa.android.AApplication;
import com.aa.android.model.util.SegmentList;
import com.aa.android.webservices.LoginSettings;
import com.aa.android.webservices.WebServiceException;
import com.aa.android.webservices.reservation.SegmentData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for the FlightStatusResults data out of a JSON string.
 */
public class FlightStatusResults {
    private List<SegmentData> mSegments;

    /**
     * Keeps the given list itself, not a copy; getSegments returns that same reference, so changes
     * made through either side are shared.
     */
    public FlightStatusResults(List<SegmentData> mSegments) {
        this.mSegments = mSegments;
    }

    /**
     * Parses a JSON and creates a {FlightStatusResults} object.
     *
     * @param jsonString
     *            the JSON string used to create the FlightStatusResults object
     * @return the FlightStatusResults object
     *
     * @throws WebServiceException
     *             throws a WebServiceException containing the error from the
     *             service
     */
    public static FlightStatusResults parse(String jsonString) throws WebServiceException, JSONException {
        JSONObject rootObject = new JSONObject(jsonString);
        // The root must hold an object under "FIS flight status"; if the key is missing or holds
        // something else, getJSONObject throws JSONException.
        JSONObject reservationObj = rootObject.getJSONObject("FIS flight status");

        SegmentList segmentList = SegmentData.parseSegmentsFromReservation(AApplication.getContext(), null,
                reservationObj, true, false);
        // Runs before the result is built, so anything it throws leaves parse and no
        // FlightStatusResults is returned.
        LoginSettings.checkSegments(segmentList);

        return new FlightStatusResults(segmentList);
    }

    public List<SegmentData> getSegments() {
        return mSegments;
    }
}
