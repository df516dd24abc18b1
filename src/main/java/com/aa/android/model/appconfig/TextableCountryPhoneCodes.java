/*
 * Keeps an insertion-ordered map from each entry's "key" to its "value" for the codes listed under
 * textSupportedCountryPhoneCodeList, with the default pair "1" -> "US" placed first. parse builds
 * the map from JSON, and getMap adds the default when the map is missing or empty, storing it in
 * the instance.
 */
package com.aa.android.model.appconfig;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextableCountryPhoneCodes implements Codes<String, String> {

    private LinkedHashMap<String, String> countryToCountryCode;
    public static final Pair<String, String> DEFAULT_COUNTRY_TO_COUNTRYCODE = new Pair<String, String>("1", "US");

    /**
     * Leaves the map null; getMap creates it with the default pair on first use.
     */
    public TextableCountryPhoneCodes() {
    }

    private TextableCountryPhoneCodes(@NonNull LinkedHashMap<String, String> countryToCountryCode) {
        this.countryToCountryCode = countryToCountryCode;
    }

    public static TextableCountryPhoneCodes parse(String json)
            throws JSONException {
        JSONObject root = new JSONObject(json);
        final JSONObject retrievedList = root.getJSONObject("textSupportedCountryPhoneCodeList");
        JSONArray retrievedArray = retrievedList.getJSONArray("retrievedList");

        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < retrievedArray.length(); i++) {
            JSONObject jsonObject = retrievedArray.getJSONObject(i);
            String countryKey = jsonObject.getString("key");
            String countryCode = jsonObject.getString("value");
            // The default pair goes in before the first entry, so it leads the map, and entries
            // whose key equals "1" ignoring case are skipped. For example,
            // [{"key":"44","value":"GB"},{"key":"1","value":"CA"}] yields "1" -> "US", "44" ->
            // "GB". An empty array leaves the map empty until getMap adds the default.
            if (map.size() == 0) {
                map.put(DEFAULT_COUNTRY_TO_COUNTRYCODE.first, DEFAULT_COUNTRY_TO_COUNTRYCODE.second);
            }
            if (!countryKey.equalsIgnoreCase(DEFAULT_COUNTRY_TO_COUNTRYCODE.first)) {
                map.put(countryKey, countryCode);
            }
        }

        return new TextableCountryPhoneCodes(map);
    }

    @Override
    public LinkedHashMap<String, String> getMap() {
        if (countryToCountryCode == null) {
            countryToCountryCode = new LinkedHashMap<>();
        }
        //set default US
        if (countryToCountryCode.size() == 0) {
            countryToCountryCode.put(DEFAULT_COUNTRY_TO_COUNTRYCODE.first, DEFAULT_COUNTRY_TO_COUNTRYCODE.second);
        }
        return countryToCountryCode;
    }
}
