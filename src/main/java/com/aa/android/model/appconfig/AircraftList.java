/*
 * Parses an aircraft fleet JSON response into a sorted map from aircraft type to its last update
 * time string. The static parse method is the only way to get an instance that holds data, and
 * getAircraftMap hands that same map to callers, so changes they make to it show up here.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing for the "GetAllAircrafts" API.
 */
public final class AircraftList {
	private static final String TAG = AircraftList.class.getSimpleName();

	@NonNull
	private final TreeMap<String, String> mAircraftMap;

	private AircraftList() {
		mAircraftMap = new TreeMap<>();
	}
	private AircraftList(@NonNull TreeMap<String, String> map) {
		mAircraftMap = map;
	}

	public static AircraftList parse(String data) throws JSONException, AAError.ErrorMessageException {
		JSONObject aircraftList = new JSONObject(data).getJSONObject("Listfleet");
		final JSONArray aircraftData = aircraftList.optJSONArray("listAllAircrafts");
		// This runs before the null check below, so any exception it throws reaches the caller
		// ahead of the generic missing-array JSONException.
		AAError.ErrorMessageException.throwErrorIfPresent(AALibUtils.get().getContext(), aircraftList);

		if (aircraftData == null) {
			throw new JSONException("aircraft data is null");
		}

		final int numAircraft = aircraftData.length();
		TreeMap<String, String> aircraftMap = new TreeMap<>();
		for (int i = 0; i < numAircraft; i++) {
			JSONObject curJSON = aircraftData.getJSONObject(i);
			String key = AATextUtils.optString(curJSON, "aircraftType", null);
			// Entries without aircraftType are skipped, and "null" is passed as the fallback for a
			// missing lastUpdateTime; a repeated aircraftType keeps the value from its last entry.
			String value = AATextUtils.optString(curJSON, "lastUpdateTime", "null");
			if (null != key) {
				DebugLog.v(TAG, "Adding: %s to map. lastUpdateTime: %s", key, value);
				aircraftMap.put(key, value);
			}
		}

		return new AircraftList(aircraftMap);
	}

	@NonNull
	public Map<String, String> getAircraftMap() {
		return null != mAircraftMap ? mAircraftMap : Collections.<String, String>emptyMap();
	}
}
