package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app configuration's mobile constants (e.g. "COPPAMinimumAge" -> "13"), read from the list's
 * "retrievedList" of key/value entries.
 */
public class MobileConstants implements Codes<String, String> {

    private final Map<String, String> mMap;

    private MobileConstants(@NonNull Map<String, String> map) {
        mMap = map;
    }

    /**
     * Takes the "retrievedList" array under the first top-level key; throws JSONException when there
     * is none or an entry lacks its key or value.
     */
    public static MobileConstants parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        Iterator<String> keys = root.keys();
        if (!keys.hasNext()) {
            throw new JSONException("keys were null from json: " + json);
        }
        JSONArray retrievedList = root.getJSONObject(keys.next()).getJSONArray("retrievedList");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < retrievedList.length(); i++) {
            JSONObject entry = retrievedList.getJSONObject(i);
            map.put(entry.getString("key"), entry.getString("value"));
        }
        return new MobileConstants(map);
    }

    @NonNull
    @Override
    public Map<String, String> getMap() {
        return mMap;
    }
}
