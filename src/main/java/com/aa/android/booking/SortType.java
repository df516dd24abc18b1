/*
 * Lists the sort orders offered for flight results, each paired with the string resource used as
 * its menu title.
 */
package com.aa.android.booking;

import androidx.annotation.StringRes;

import com.aa.android.R;

public enum SortType {
    NUMBER_OF_STOPS(R.string.menu_sort_by_number_title),
    PRICE(R.string.menu_sort_by_price_title),
    DEPARTURE_EARLY_TO_LATE(R.string.menu_sort_by_departure_title_early_to_late),
    DEPARTURE_LATE_TO_EARLY(R.string.menu_sort_by_departure_title_late_to_early),
    ARRIVAL_EARLY_TO_LATE(R.string.menu_sort_by_arrival_title_early_to_late),
    ARRIVAL_LATE_TO_EARLY(R.string.menu_sort_by_arrival_title_late_to_early),
    TOTAL_TRAVEL_TIME(R.string.menu_sort_by_total_title);

    private final int label;
    SortType(@StringRes int label) {
        this.label = label;
    }

    /**
     * Returns a string resource id, not text; resolve it through Resources or a Context before
     * showing it.
     */
    public final int getLabel() {
        return label;
    }
}
