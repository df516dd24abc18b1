/*
 * Converts a flight-status response body into a segment list and records it in GlobalData as the
 * last flight search list before returning it.
 */
package com.aa.android.model.util;

import com.aa.android.AApplication;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.SegmentData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlightStatusSegmentList extends ArrayList<SegmentData> {

    public static FlightStatusSegmentList parse(String responseBody) throws AAError.ErrorMessageException, JSONException{
        // getJSONObject throws JSONException if the body is not JSON or lacks the "FIS flight
        // status" object, so in that case nothing is stored in GlobalData.
        com.aa.android.model.reservation.SegmentList segList = com.aa.android.util.BusinessUtils.get().getCoreBusinessBridge().parseSegmentsFromReservation(AApplication.getAppContext(), null,  new JSONObject(responseBody).getJSONObject("FIS flight status"), true, false);
        FlightStatusSegmentList list = new FlightStatusSegmentList();
        list.addAll(segList);
        GlobalData.setLastFlightSearchList(list);
        return list;
    }
}
