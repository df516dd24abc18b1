/*
 * Parses a flight-schedules response into one flat list of segments. "flights" is an array of
 * flights, and each flight is an array of segment objects. The core business bridge fills in each
 * segment, which is then appended in order, and the last segment of each flight is flagged. The
 * list is stored as the last flight search list and returned.
 */
package com.aa.android.model.util;

import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentList extends com.aa.android.model.reservation.SegmentList {

    private static final String TAG = SegmentList.class.getSimpleName();

    public static SegmentList parse(String responseBody) throws AAError.ErrorMessageException, JSONException {

        if ( responseBody == null ) {
            DebugLog.w(TAG, "Parameter 'result' was null. Forcing to empty String");
            responseBody = "";
        }
        String flightSchedulesString = "flightSchedules";
        JSONObject jsonObject = new JSONObject(responseBody);
        JSONObject flightSchedules = jsonObject.getJSONObject(flightSchedulesString);

        SegmentList list = new SegmentList();
        // optJSONArray gives null when "flights" is missing or is not an array; the list then
        // stays empty but is still stored and returned.
        JSONArray flightsArray = flightSchedules.optJSONArray("flights");
        if (flightsArray != null && flightsArray.length() > 0) {

            for (int i = 0; i < flightsArray.length(); i++) {
                JSONArray segments = flightsArray.getJSONArray(i);
                int segmentsLength = segments.length();
                for (int j = 0; j < (segmentsLength); j++) {
                    JSONObject segmentObject = segments.getJSONObject(j);
                    SegmentData tempSeg = new SegmentData();
                    BusinessUtils.get().getCoreBusinessBridge().populateSegFromData(null, tempSeg, segmentObject);
                    // The flight id is the index within its own flight, not within the whole list:
                    // for two flights of 2 and 1 segments the ids are 0, 1, 0.
                    tempSeg.setFlightId(j);
                    list.add(tempSeg);
                    if (j + 1 == segmentsLength) {
                        tempSeg.setLastSegmentOfFlight(true);
                    }
                }
            }
        }
        GlobalData.setLastFlightSearchList(list);
        return list;
    }
}
