/*
 * Adapts a Codes map of string keys to string values for a spinner by copying the map's entries
 * into a list, so each row can be reached by index. The constructors and setData both rebuild that
 * list from the current data. Position lookups add getNothingSelectedLength() to the list index,
 * while getDataItem indexes the list directly. Row text and selected-view text come from pluggable
 * formatters that turn one entry into a string.
 */
package com.aa.android.ui.american.widget.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.aa.android.model.Codes;
import com.aa.android.view.widget.AASpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CodesSpinnerAdapter extends AASpinnerAdapter<Codes<String, String>, Map.Entry<String, String>> {

    public CodesSpinnerAdapter(Context context, @NonNull Codes<String, String> data) {
        super(context, data);
        // Both formatters default to DefaultItemFormatter, so the rows and the selected view show
        // only each entry's value.
        setListItemFormatter(new DefaultItemFormatter());
        setSelectedItemFormatter(new DefaultItemFormatter());
        createBackingArrayList();
    }

    /**
     * Although declared after the first constructor, this initializer runs before every
     * constructor body, so the assignment made by createBackingArrayList is not overwritten. After
     * a rebuild from a non-empty map it is a fixed-size Arrays.asList view in entrySet order, so
     * add or remove throws.
     */
    private List<Object> dataArrayList = new ArrayList<>();

    public CodesSpinnerAdapter(Context context, @NonNull Codes<String, String> data, ItemFormatter<Map.Entry<String,
            String>> listItemFormatter, ItemFormatter selectedItemFormatter, @StringRes int nothingSelectedResId) {
        super(context, data, nothingSelectedResId, false);
        setListItemFormatter(listItemFormatter);
        setSelectedItemFormatter(selectedItemFormatter);
        createBackingArrayList();
    }

    public CodesSpinnerAdapter(Context context, @NonNull Codes<String, String> data,
                               ItemFormatter<Map.Entry<String, String>> listItemFormatter,
                               ItemFormatter selectedItemFormatter) {
        super(context, data);
        setListItemFormatter(listItemFormatter);
        setSelectedItemFormatter(selectedItemFormatter);
        createBackingArrayList();
    }

    private void createBackingArrayList() {
        // An empty or null map leaves the list as it was, which is why setData clears it first.
        if (data != null && !data.getMap().isEmpty()) {
            this.dataArrayList = Arrays
                    .asList(data.getMap().entrySet().toArray(new Object[data.getMap().size()]));
        }
    }

    /**
     * Scans in list order, so when values repeat the first entry wins. With one nothing-selected
     * slot and a matching value at index 2, the result is 3.
     */
    public int findPositionOfItem(String id) {
        if (dataArrayList != null) {
            for (int i = 0; i < dataArrayList.size(); i++) {
                Map.Entry item = (Map.Entry) dataArrayList.get(i);
                if (item != null && item.getValue() != null && ((String) item.getValue()).equals(id)) {

                    // The match is on the entry value, not the key. The result is shifted by
                    // getNothingSelectedLength(), as in getPosition. A miss returns -1.
                    return getNothingSelectedLength() + i;
                }
            }
        }
        return -1;
    }

    @Nullable
    @Override
    public Map.Entry<String, String> getDataItem(int position) {
        // The position is used as a raw list index with no nothing-selected offset. A position
        // past the end throws IndexOutOfBoundsException, and an empty list yields null.
        if (getData() != null && !dataArrayList.isEmpty()) {
            return (Map.Entry<String, String>) dataArrayList.get(position);
        }
        return null;
    }

    @Override
    public int getPosition(Map.Entry<String, String> item) {
        int position = -1;

        if (data != null && !dataArrayList.isEmpty()) {
            for (int i = 0; i < dataArrayList.size(); i++) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) dataArrayList.get(i);

                // Matches by value, as findPositionOfItem does, so item and every entry value must
                // be non-null here.
                if (entry.getValue().equals(item.getValue())) {
                    position = i;
                    break;
                }
            }
        }
        // A miss returns 0 rather than -1. With one nothing-selected slot, a match at index 0
        // gives 1 and no match gives 0.
        return position != -1 ? getNothingSelectedLength() + position : 0;
    }

    @Override
    public void setData(@NonNull Codes<String, String> data) {
        super.setData(data);
        // Clearing before the rebuild keeps the old entries from surviving when the new map is
        // empty.
        dataArrayList = new ArrayList<>();
        createBackingArrayList();
    }

    @Override
    protected void setListItemView(TextView view, Map.Entry<String, String> item) {
        // A null item leaves whatever text the view already had.
        if (item != null) {
            view.setText(getListItemFormatter().format(item));
        }
    }

    @Override
    protected void setSelectedView(TextView view, Map.Entry<String, String> item) {
        if (item != null) {
            view.setText(getSelectedItemFormatter().format(item));
        }
    }

    @Override
    public int getDataCount() {
        // Counts the map itself, not the entry list; the two agree once the list has been rebuilt.
        return getData().getMap().size();
    }

    public static class CountryCodePhoneCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        @Override
        public String format(Map.Entry<String, String> item) {
            // Key, a space, a plus sign, then the value: key K with value 12 gives "K +12".
            return item.getKey().concat(" +").concat(item.getValue());
        }
    }

    public static class CountryPhoneCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        @Override
        public String format(Map.Entry<String, String> item) {
            // Ignores the value and replaces every "- " in the key with "+", so "K - 12" becomes
            // "K +12".
            return item.getKey().replace("- ", "+");
        }
    }

    public static class CountryCodeFormatter implements ItemFormatter<Map.Entry<String, String>> {
        private static final String listItemFormat = "%s - %s";

        @Override
        public String format(Map.Entry<String, String> item) {
            // Value first, then key: key K with value V gives "V - K".
            return String.format(listItemFormat, item.getValue(), item.getKey());
        }
    }

    public static class DefaultItemFormatter implements ItemFormatter<Map.Entry<String, String>> {
        @Override
        public String format(Map.Entry<String, String> item) {
            return item.getValue();
        }
    }
}
