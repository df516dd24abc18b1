/*
 * Holds one checked bag's tag, latest status, event status and its list of scan points. The static
 * populate method reads these from a bag JSON object and flattens every scanPoints array nested in
 * each scanData entry into a single ordered list.
 */
package com.aa.android.model.reservation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to contain information about a single checked bag
 */
public class BaggageInfo {
	private String bagTag = null;
	private String latestBagStatus = null;
	private String eventStatus = null;
	/**
	 * Stays null unless scanData is present. An empty scanData array yields an empty list rather
	 * than null.
	 */
	private List<BagScanPoint> baggageScans = null;

	public static void populateBaggageInfoFromData(BaggageInfo info, JSONObject bagData) throws JSONException {
		if (!bagData.isNull("bagTag"))
			info.setBagTag(bagData.optString("bagTag"));
		if (!bagData.isNull("latestBagStatus"))
			info.setLatestBagStatus(bagData.optString("latestBagStatus"));
		if (!bagData.isNull("eventStatus"))
			info.setEventStatus(bagData.optString("eventStatus"));
		if (!bagData.isNull("scanData")) {
			JSONArray scanDataArray = bagData.getJSONArray("scanData");
			List<BagScanPoint> scanDataList = new ArrayList<BagScanPoint>();
			// The outer loop runs over scan groups and the inner loop over their points. Each
			// point is filled with its own group's data, so the list is ordered by group first and
			// then by point within the group. A group without scanPoints adds nothing.
			for (int sdal = 0; sdal < scanDataArray.length(); ++sdal) {
				JSONObject scanData = scanDataArray.getJSONObject(sdal);
				if (!scanData.isNull("scanPoints")) {
					JSONArray scanPoints = scanData.getJSONArray("scanPoints");
					for (int spl = 0; spl < scanPoints.length(); ++spl) {
						JSONObject scanPoint = scanPoints.getJSONObject(spl);
						BagScanPoint point = new BagScanPoint();
						BagScanPoint.populateBagScanPointFromData(point, scanPoint, scanData);
						scanDataList.add(point);
					}
				}
			}
			info.setBaggageScans(scanDataList);
		}
	}

	public void setBagTag(String bagTag) {
		this.bagTag = bagTag;
	}

	public String getBagTag() {
		return bagTag;
	}

	public void setLatestBagStatus(String latestBagStatus) {
		this.latestBagStatus = latestBagStatus;
	}

	public String getLatestBagStatus() {
		return latestBagStatus;
	}

	public void setBaggageScans(List<BagScanPoint> baggageScans) {
		this.baggageScans = baggageScans;
	}

	public List<BagScanPoint> getBaggageScans() {
		return this.baggageScans;
	}

	public String getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(String eventStatus) {
		this.eventStatus = eventStatus;
	}
}
