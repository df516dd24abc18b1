/*
 * Parses a flight status response into a list of segments and wraps that list for callers of
 * getSegments.
 */
package com.aa.android.model.reservation;

import com.aa.android.AApplication;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.SegmentList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightStatusResults {
	private List<SegmentData> mSegments;

	public FlightStatusResults(List<SegmentData> segments) {
		this.mSegments = segments;
	}

	/**
	 * Throws JSONException when the text is not a JSON object or lacks the "FIS flight status"
	 * object. Before returning, it stores the parsed list in GlobalData as the last flight search,
	 * so each successful call replaces that shared value.
	 */
	public static FlightStatusResults parse(String jsonString) throws JSONException, NullPointerException, AAError.ErrorMessageException {

		FlightStatusResults result = null;

		JSONObject json = new JSONObject(jsonString);
		JSONObject status = json.getJSONObject("FIS flight status");

		// reuse the reservation segment parser
		SegmentList segmentList = com.aa.android.util.BusinessUtils.get().getCoreBusinessBridge().parseSegmentsFromReservation(AApplication.getAppContext(),
				null, status, true, false);
		GlobalData.setLastFlightSearchList(segmentList);
		result = new FlightStatusResults(segmentList);
		return result;
	}

	public List<SegmentData> getSegments () {
		return this.mSegments;
	}
}
