/*
 * Adapts a Codes map of string keys to string values for a spinner, with each map entry as one
 * row. Every constructor sets the list-row and selected-row formatters and then snapshots the
 * map's entries into dataArrayList. setData takes the snapshot again, so row positions follow the
 * map's iteration order at that moment. getDataItem and getPosition read that snapshot. The nested
 * ItemFormatter classes turn one entry into display text, and some of them look up CountryCodes to
 * choose the key they show.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.aa.android.aabase.Objects;
import com.aa.android.model.Codes;
import com.aa.android.model.appconfig.CountryCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CodesSpinnerAdapter extends AASpinnerAdapter<Codes<String, String>, Map.Entry<String, String>> {

    /**
     * Snapshot of the map's Map.Entry objects, held as Object and cast back on read; it stays
     * empty when the map is empty.
     */
    private List<Object> dataArrayList = new ArrayList<>();

    public CodesSpinnerAdapter(Context context, @NonNull Codes<String, String> data) {
        super(context, data);
        // By default both the list row and the selected row show just the entry's value.
        setListItemFormatter(new DefaultItemFormatter());
        setSelectedItemFormatter(new DefaultItemFormatter());
        createBackingArrayList();
    }

    public CodesSpinnerAdapter(Context context,
                               @NonNull Codes<String, String> data,
                               ItemFormatter<Map.Entry<String, String>> listItemFormatter,
                               ItemFormatter selectedItemFormatter) {
        super(context, data);
        setListItemFormatter(listItemFormatter);
        setSelectedItemFormatter(selectedItemFormatter);
        createBackingArrayList();
    }

    public CodesSpinnerAdapter(Context context,
                               @NonNull Codes<String, String> data,
                               ItemFormatter<Map.Entry<String, String>> listItemFormatter,
                               ItemFormatter selectedItemFormatter,
                               @StringRes int nothingSelectedResId) {
        // Also passes nothingSelectedResId to the base class; getPosition shifts every found index
        // by getNothingSelectedLength().
        super(context, data, nothingSelectedResId, false);
        setListItemFormatter(listItemFormatter);
        setSelectedItemFormatter(selectedItemFormatter);
        createBackingArrayList();
    }

    /**
     * The entry list is rebuilt here, so getDataItem and getPosition use the entries of the new
     * map.
     */
    @Override
    public void setData(@NonNull Codes<String, String> data) {
        super.setData(data);
        // Clearing first matters because createBackingArrayList leaves the list untouched when the
        // new map is empty, so without this the old entries would still be returned.
        dataArrayList = new ArrayList<>();
        createBackingArrayList();
    }

    private void createBackingArrayList() {
        // Skips when data is null or the map is empty, leaving the current list as it is.
        if (data != null && !getData().getMap().isEmpty()) {
            Object[] objectArr = getData().getMap().entrySet().toArray(new Object[getData().getMap().size()]);
            // Arrays.asList gives a fixed-size list over this array, so later changes to the map
            // are not seen until setData runs again.
            dataArrayList = Arrays.asList(objectArr);
        }
    }

    @Override
    public int getDataCount() {
        // Counts the live map, not the snapshot.
        return getData().getMap().size();
    }

    @Nullable
    @Override
    public Map.Entry<String, String> getDataItem(int position) {
        // position indexes the snapshot directly and must be within 0..size-1 when there are
        // entries; with no entries, null is returned.
        if (getData() != null && !dataArrayList.isEmpty()) {
            return ((Map.Entry<String, String>) dataArrayList.get(position));
        } else {
            return null;
        }
    }

    @Override
    public int getPosition(Map.Entry<String, String> item) {
        // Matching is on the entry value, not the key, so when values repeat, the first entry in
        // snapshot order wins.
        int retval = -1;
        if (data != null && !dataArrayList.isEmpty()) {
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (((Map.Entry<String, String>) dataArrayList.get(i)).getValue().equals(item.getValue())) {
                    retval = i;
                    break;
                }
            }
        }
        // Example: a match at index 2 with a nothing-selected length of 1 returns 3, and no match
        // returns 0.
        return retval != -1 ? retval + getNothingSelectedLength() : 0;
    }

    @Override
    protected void setListItemView(TextView textView, Map.Entry<String, String> dataItem) {
        // A null entry leaves the TextView's previous text in place.
        if (dataItem != null) {
            String display = getListItemFormatter().format(dataItem);
            textView.setText(display);
        }
    }

    @Override
    protected void setSelectedView(TextView textView, Map.Entry<String, String> dataItem) {
        if (dataItem != null) {
            String display = getSelectedItemFormatter().format(dataItem);
            textView.setText(display);
        }
    }

    /*
     * The default Codes Spinner String to display for each item
     */
    public static class DefaultItemFormatter implements ItemFormatter<Map.Entry<String, String>> {
        @Override
        public String format(Map.Entry<String, String> dataItem) {
            return dataItem.getValue();
        }
    }

    /*
     * Formats each item as "<value> - <key>"
     */
    public static class CountryCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        /**
         * Key K and value V give "V - K".
         */
        private static final String listItemFormat = "%s - %s";

        @Override
        public String format(Map.Entry<String, String> dataItem) {
            return String.format(listItemFormat, dataItem.getValue(), dataItem.getKey());
        }
    }

    /*
     * Formats each item as its key with "- " replaced by "+"
     */
    public static class CountryPhoneCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        public String format(Map.Entry<String, String> dataItem) {
            // Every "- " in the key becomes "+", so key "AB - 12" gives "AB +12".
            return dataItem.getKey().replace("- ", "+");
        }
    }

    /*
     * Replaces the value inside the key with the matching country name key from CountryCodes,
     * falling back to CountryPhoneCodeFormatter when there is no match
     */
    public static class CountryNamePhoneCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        /**
         * Entries of the CountryCodes map, scanned again on each format call.
         */
        private final Set<Map.Entry<String, String>> countryCodesDataEntrySet;
        private final CountryPhoneCodeFormatter backupFormatter = new CountryPhoneCodeFormatter();
        private final CountryCodes countryCodes;

        public CountryNamePhoneCodeFormatter(@NonNull CountryCodes countryCodes) {
            this.countryCodes = countryCodes;
            countryCodesDataEntrySet = this.countryCodes.getMap().entrySet();
        }

        @Nullable
        private String getCountryNameKey(String value) {
            // Linear, case-insensitive match on values; the first matching entry in iteration
            // order wins, and null means none matched.
            for (Map.Entry<String, String> entry : countryCodesDataEntrySet) {
                if (entry.getValue().equalsIgnoreCase(value)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public String format(Map.Entry<String, String> dataItem) {
            String countryNameKey = getCountryNameKey(dataItem.getValue());
            // A null or empty key from the lookup hands the entry to backupFormatter unchanged.
            if (Objects.isNullOrEmpty(countryNameKey)) {
                return backupFormatter.format(dataItem);
            } else {
                // Key "V - 7" with value "V", and a CountryCodes entry "Name" mapped to "v", gives
                // "Name - 7" and then "Name +7"; this replace is case-sensitive even though the
                // lookup is not.
                return dataItem.getKey().replace(dataItem.getValue(), countryNameKey)
                        .replace("- ", "+");
            }
        }
    }

    /*
     * Formats each item as "<key> +<value>"
     */
    public static class CountryCodePhoneCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {

        public String format(Map.Entry<String, String> dataItem) {
            // Key K and value V give "K +V".
            return dataItem.getKey().concat(" +").concat(dataItem.getValue());
        }
    }

    /*
     * Formats each item as "<key> +<value>", using CountryCodePhoneCodeFormatter when the value
     * has no matching entry in CountryCodes
     */
    public static class CountryCodePhoneCodeListFormatter implements ItemFormatter<Map.Entry<String, String>> {
        /**
         * Entries of the CountryCodes map that getCountryNameKey searches on each call.
         */
        private final Set<Map.Entry<String, String>> countryCodesDataEntrySet;
        private final CountryCodePhoneCodeFormatter backupFormatter = new CountryCodePhoneCodeFormatter();

        public CountryCodePhoneCodeListFormatter(@NonNull CountryCodes countryCodes) {
            countryCodesDataEntrySet = countryCodes.getMap().entrySet();
        }

        @Nullable
        private String getCountryNameKey(String value) {
            for (Map.Entry<String, String> entry : countryCodesDataEntrySet) {
                if (entry.getValue().equalsIgnoreCase(value)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public String format(Map.Entry<String, String> dataItem) {
            // A null or empty lookup result hands the entry to backupFormatter.
            if (Objects.isNullOrEmpty(getCountryNameKey(dataItem.getValue()))) {
                return backupFormatter.format(dataItem);
            } else {
                return dataItem.getKey().concat(" +").concat(dataItem.getValue());
            }
        }
    }
}
