package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Country codes parsed from the app configuration JSON. They are kept in a TreeMap whose order
 * comes from the nested Comparator.
 */
public class CountryCodes implements Codes<String, String> {
    public static final String CANADA_COUNTRY_CODE = "CA";
    public static final String US_COUNTRY_CODE = "US";

    private TreeMap<String, String> mMap;

    @NonNull
    private final Comparator mComparator;

    private CountryCodes() {
        mComparator = new CountryCodes.Comparator();
    }

    // Point the mComparator variable to our custom Comparator class's ordering
    private CountryCodes(@NonNull TreeMap<String, String> map) {
        mMap = map;
        // The map must be ordered by CountryCodes.Comparator, as the one from parse is. A map
        // built with any other comparator class makes this cast throw ClassCastException.
        mComparator = (CountryCodes.Comparator) mMap.comparator();
    }

    // Retrieve the list of country codes from the returned JSONArray
    public static CountryCodes parse(final String jsonString) throws JSONException {
        final JSONObject originalResponse = new JSONObject(jsonString);
        final JSONObject responseStruct = originalResponse.getJSONObject("countryCodeList");
        final JSONArray object = responseStruct.getJSONArray("retrievedList");
        final int length = object.length();

        // A key repeated in the list keeps only its last value, because the comparator returns 0
        // only for equal strings.
        final TreeMap<String, String> map = new TreeMap<>(new CountryCodes.Comparator());

        JSONObject countryCode;
        for (int i = 0; i < length; i++) {
            countryCode = object.getJSONObject(i);
            // A missing "key" or "value" throws JSONException, so the whole parse fails and no
            // partial result is returned.
            map.put(countryCode.getString("key"), countryCode.getString("value"));
        }

        return new CountryCodes(map);
    }

    // Get our countryCodes map and order according to our Comparator's compare method
    @Override
    @NonNull
    public TreeMap<String, String> getMap() {
        // Returns the live map, not a copy, so changes made by a caller show up in later calls. An
        // object built with the no-arg constructor starts with an empty map.
        final TreeMap<String, String> map = mMap != null ? mMap
                : new TreeMap<String, String>(mComparator);

        if (map.comparator() != mComparator) {
            mMap = new TreeMap<>(mComparator);
            mMap.putAll(map);
        } else {
            mMap = map;
        }

        return mMap;
    }

    @NonNull
    public List<String> getKeys() {
        // The list is fixed-size and in comparator order. Add or remove throws
        // UnsupportedOperationException, and later map changes are not reflected.
        return Arrays.asList(getMap().keySet().toArray(new String[getMap().size()]));
    }

    @Override
    public String toString() {
        return "CountryCodes{"
                + "mMap=" + mMap
                + "}";
    }

    /**
     * Lookup is exact on upper-case three-letter codes, so "USA" gives "US". Lower-case or unknown
     * input returns an empty string. The table is rebuilt on every call.
     */
    public static String iso3CountryCodeToIso2CountryCode(String iso3CountryCode) {

        // Get all country codes
        String[] locales = Locale.getISOCountries();
        Map<String, Locale> localeMap = new HashMap<>(locales.length);

        // Populate map with iso3 country code to locale information
        for (String countryCode : locales) {
            Locale countryLocale = new Locale("", countryCode);
            localeMap.put(countryLocale.getISO3Country().toUpperCase(), countryLocale);
        }

        // Grab locale based on input
        Locale locale = localeMap.get(iso3CountryCode);
        if (locale != null) {
            // Remove third location code if present
            return locale.toString().replace("_", "");
        } else {
            return "";
        }
    }

    // Custom comparator method to ensure US is always first and Canada is always second
    // Otherwise compare countries as Strings using their natural ordering
    private static final class Comparator implements java.util.Comparator<String> {

        @Override
        public int compare(final String lhs, final String rhs) {
            // Only keys exactly equal to "USA" and "CANADA" are pinned to the front. Keys such as
            // "US" and "CA" fall into plain String order.
            if ("USA".equals(lhs)) {
                return "USA".equals(rhs) ? 0 : -1;
            }
            if ("USA".equals(rhs)) {
                return 1;
            }
            if ("CANADA".equals(lhs)) {
                return "CANADA".equals(rhs) ? 0 : -1;
            }
            if ("CANADA".equals(rhs)) {
                return 1;
            }
            return lhs.compareTo(rhs);
        }
    }
}
