/*
 * Builds a name-to-code map of states, either from a JSON reply or back from a Parcel, and hands
 * it out through getMap. The TreeMap keeps names in natural string order, so both getMap callers
 * and writeToParcel see the entries alphabetically by name.
 */
package com.aa.android.model.appconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A state codes list
 */
public class StateCodes implements Parcelable, Codes<String, String> {

	private static final String TAG = StateCodes.class.getSimpleName();

	private final TreeMap<String, String> mMap;

	private StateCodes(@NonNull TreeMap<String, String> map) {
		mMap = map;
	}

	private StateCodes(Parcel in) {
		// The Parcel holds an entry count and then a name and a code for each entry, the same
		// order writeToParcel uses.
		final int size = in.readInt();
		mMap = new TreeMap<>();
		for (int i = 0; i < size; i++) {
			mMap.put(in.readString(), in.readString());
		}
	}

	/**
	 * Only the first key the root iterator yields is read, and any other top-level keys are
	 * ignored. An object with no keys, a missing retrievedList, or an entry lacking "key" or
	 * "value" throws JSONException.
	 */
	public static StateCodes parse(String json) throws JSONException {
		final JSONArray retrievedList;

		JSONObject root = new JSONObject(json);
		Iterator<String> keys = root.keys();
		String firstKey = null;
		if (keys.hasNext()) {
			firstKey = keys.next();
		}

		if (firstKey == null) {
			throw new JSONException("keys were null from json: " + json);
		}

		retrievedList = root.getJSONObject(firstKey).getJSONArray("retrievedList");

		final TreeMap<String, String> map = new TreeMap<>();
		for (int i = 0; i < retrievedList.length(); i++) {
			JSONObject jsonObject = retrievedList.getJSONObject(i);
			String countryKey = jsonObject.getString("key");
			String countryName = jsonObject.getString("value");
			// The display name becomes the map key, so {"key":"TX","value":"Texas"} is stored as
			// "Texas" -> "TX", and a repeated name keeps the code of its last entry.
			map.put(countryName, countryKey);
		}

		return new StateCodes(map);
	}

	@Override
	@NonNull
	public TreeMap<String, String> getMap() {
		return mMap != null ? mMap: new TreeMap<String, String>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		final Map<String, String> entries = getMap();
		dest.writeInt(entries.size());

		for (Map.Entry<String, String> entry : entries.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	public static final Creator<StateCodes> CREATOR = new Creator<StateCodes>() {
		@Override
		public StateCodes createFromParcel(Parcel in) {
			return new StateCodes(in);
		}

		@Override
		public StateCodes[] newArray(int size) {
			return new StateCodes[size];
		}
	};
}
