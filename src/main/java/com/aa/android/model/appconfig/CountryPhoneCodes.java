/*
 * Holds a country-to-phone-code list parsed from server JSON in a TreeMap whose keys join country
 * and code with " - ". The comparator puts keys containing "US" first, then keys containing "CA",
 * then all others in plain string order. parse builds that sorted map and a plain country-to-code
 * map and passes both to the private constructor, which takes its comparator back from the sorted
 * map. getCodes caches the ordered keys on its first call, so it reflects the map as it stood
 * then.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.model.Codes;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryPhoneCodes implements Codes<String, String> {
    private static final String DEFAULT_DELIMITER = " - ";
    public static final String US_PHONE_CODE = "+1";

    // Priority is on US phone code, then CA, all others follow
    private static final class Comparator implements java.util.Comparator<String> {
        private final String mDelimiter;
        private Comparator() {
            this(DEFAULT_DELIMITER);
        }
        private Comparator(final String delimiter) {
            mDelimiter = delimiter;
        }

        @Override
        public int compare(final String lhs, final String rhs) {
            // Both tests are case-sensitive substring checks on the whole joined key, so "US"
            // anywhere in the country or the code wins. For example, comparing "US - +1" with "CA
            // - +1" returns -1 here, before the CA test runs.
            if (lhs.contains("US") != rhs.contains("US")) {
                return lhs.contains("US") ? -1 : 1;
            }
            if (lhs.contains("CA") != rhs.contains("CA")) {
                return lhs.contains("CA") ? -1 : 1;
            }
            // This is reached only when both keys or neither contain each marker, so each group is
            // ordered by String.compareTo.
            return lhs.compareTo(rhs);
        }
    }

    private TreeMap<String, String> mMap;
    private final String mDelimiter;
    @NonNull
    private final Comparator mComparator;
    private List<String> mCodes;
    private Map<String, String> mCountryToCodeMap;

    private CountryPhoneCodes() {
        mComparator = new Comparator(DEFAULT_DELIMITER);
        mDelimiter = mComparator.mDelimiter;
    }

    private CountryPhoneCodes(@NonNull final TreeMap<String, String> map,
                              @NonNull final Map<String, String> countryCodeToDisplayNameMap) {
        // The cast needs a map built with this class's Comparator, as parse builds it; a map with
        // any other comparator makes this line throw ClassCastException.
        mComparator = (Comparator) map.comparator();
        mDelimiter = mComparator.mDelimiter;
        mMap = map;
        mCountryToCodeMap = countryCodeToDisplayNameMap;
    }

    public static CountryPhoneCodes parse(final String jsonString) throws JSONException {
        final JSONObject originalResponse = new JSONObject(jsonString);
        final JSONObject responseStruct = originalResponse.getJSONObject("countryPhoneCodeList");
        final JSONArray object = responseStruct.getJSONArray("retrievedList");
        final int length = object.length();

        final TreeMap<String, String> map = new TreeMap<>(new Comparator(DEFAULT_DELIMITER));
        final Map<String, String> phoneCodeToCountryMap = new HashMap<>(length);

        JSONObject codes;
        String country, code;
        for (int i = 0; i < length; i++) {
            codes = object.getJSONObject(i);

            code = codes.getString("key");
            country = codes.getString("value");

            // Despite its name, this map runs from country to code. A repeated country keeps the
            // last code seen, while the sorted map keeps one entry for each distinct
            // country-and-code key.
            phoneCodeToCountryMap.put(country, code);
            map.put(country + DEFAULT_DELIMITER + code, country);
        }

        return new CountryPhoneCodes(map, phoneCodeToCountryMap);
    }

    @NonNull
    public List<String> getCodes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove codes. The list
        // is built once and is not rebuilt when the map changes later.
        return mCodes != null ? mCodes : (mCodes = Arrays.asList(getMap().keySet().toArray(new String[getMap().size()])));
    }

    @Override
    @NonNull
    public TreeMap<String, String> getMap() {
        final TreeMap<String, String> map = mMap != null ? mMap : new TreeMap<String, String>(mComparator);

        // Rebuilding under mComparator keeps the US-then-CA order if mMap ever holds a map sorted
        // some other way. Otherwise the field itself is returned, not a copy, so callers share it
        // and can change it.
        if (map.comparator() != mComparator) {
            mMap = new TreeMap<>(mComparator);
            mMap.putAll(map);
        }
        else{
            mMap = map;
        }

        return mMap;
    }

    /**
     * @return A Map of String countries to Strings codes
     */
    @NonNull
    public Map<String, String> getCountryToCodeMap() {
        // Only the private no-argument constructor leaves this map null. In that case callers get
        // an empty map that cannot be modified.
        return mCountryToCodeMap != null ? mCountryToCodeMap : Collections.<String, String>emptyMap();
    }

    @Override
    public String toString() {
        return "CountryPhoneCodes{"
                + "mCodes=" + AAListUtils.toString(mCodes)
                + ", mMap=" + mMap
                + ", mCountryToCodeMap=" + mCountryToCodeMap
                + '}';
    }
}
