/*
 * Holds contact numbers that can be dialed on the device, in two separate forms: a sorted
 * key-to-number TreeMap filled by parse or by unparcelling, and a Gson-deserialized list of
 * ContactNumber entries. getMap and the Parcelable methods work only with the TreeMap, while
 * getNumbers and getContactNumbersMap work only with the list. A parcelled copy therefore keeps
 * the map but not the list.
 */
package com.aa.android.model.appconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Represents a set of important contact numbers that can be dialed on the device, implemented as
 *  a typed map.
 */
public class ContactNumbers implements Parcelable, Codes<String,String> {

	private final TreeMap<String, String> mMap;
	@SerializedName("aaContactNumbersList") private Inner contactNumbersList;
	/**
	 * Transient so Gson neither reads nor writes this cache; getContactNumbersMap builds it on
	 * first use.
	 */
	private transient Map<String, String> contactNumbersMap;

	private static final String TAG = ContactNumbers.class.getSimpleName();

	@SuppressWarnings("unused")
	private ContactNumbers() {
		mMap = new TreeMap<>();
	}

	private ContactNumbers(@NonNull TreeMap<String, String> map) {
		mMap = map;
	}

	private ContactNumbers(Parcel in) {
		final int size = in.readInt();
		mMap = new TreeMap<>();
		for (int i = 0; i < size; i++) {
			String key = in.readString();
			String value = in.readString();
			mMap.put(key, value);
		}
	}

	/**
	 * Takes the first key the top-level object's iterator yields as the wrapper name, then reads
	 * that object's retrievedList array; a missing key or value field throws JSONException, and a
	 * repeated key keeps its last value.
	 */
	public static ContactNumbers parse(String data) throws JSONException {
		JSONObject cmsData = new JSONObject(data);

		String tag = null;
		Iterator<String> it = cmsData.keys();
		if (it.hasNext()) {
			tag = it.next();
		}
		if (tag == null) {
			throw new JSONException("keys were null from json: " + data);
		}

		JSONArray numbersArray = cmsData.getJSONObject(tag).getJSONArray("retrievedList");

		TreeMap<String, String> dataMap = new TreeMap<>();
		for (int i = 0; i < numbersArray.length(); i++) {
			JSONObject curObj = numbersArray.getJSONObject(i);
			String key = curObj.getString("key");
			String value = curObj.getString("value");
			dataMap.put(key, value);
		}

		return new ContactNumbers(dataMap);
	}

	@NonNull
	public Map<String, String> getContactNumbersMap() {
		// The result is cached on the first call, so later changes to the list do not show up. For
		// entries A=1 and B=2 the map is None="", A=1, B=2, with "None" first; a duplicate key
		// takes the later value but keeps its first position.
		if (contactNumbersMap == null) {
			List<ContactNumber> contacts = getNumbers();
			Map<String, String> map = new LinkedHashMap<>(contacts.size() + 1);
			map.put("None", "");
			for (ContactNumber contact : contacts) {
				map.put(contact.getKey(), contact.getValue());
			}
			contactNumbersMap = Collections.unmodifiableMap(map);
		}
		return contactNumbersMap;
	}
	@NonNull
	public List<ContactNumber> getNumbers() {
		if (contactNumbersList == null) {
			return Collections.emptyList();
		}
		return contactNumbersList.getContacts();
	}

	@Override
	@NonNull
	public TreeMap<String, String> getMap() {
		return mMap != null ? mMap : new TreeMap<String, String>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Map<String, String> map = getMap();
		// Writes the size first and then the pairs in the TreeMap's sorted key order, which is the
		// order the Parcel constructor reads them back.
		dest.writeInt(map.size());

		for (Map.Entry<String, String> entry : map.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	public static final Creator<ContactNumbers> CREATOR = new Creator<ContactNumbers>() {
		@Override
		public ContactNumbers createFromParcel(Parcel in) {
			return new ContactNumbers(in);
		}

		@Override
		public ContactNumbers[] newArray(int size) {
			return new ContactNumbers[size];
		}
	};

	private static final class Inner {
		@SerializedName("infoMessages") private String infoMessages;
		@SerializedName("retrievedList") private List<ContactNumber> contactNumbers;
		@SerializedName("messageParams") private String messageParams;
		@SerializedName("fieldErrors") private String fieldErrors;
		@SerializedName("presentationErrors") private String presentationErrors;

		@NonNull
		private List<ContactNumber> getContacts() {
			if (contactNumbers == null) {
				contactNumbers = Collections.emptyList();
			}
			return contactNumbers;
		}
	}
}
